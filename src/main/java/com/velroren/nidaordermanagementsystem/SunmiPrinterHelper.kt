package com.velroren.nidaordermanagementsystem

import android.content.Context
import com.sunmi.sunmiv2.services.SunmiPrinter

/**
 * Simple print jobs on the Sunmi printer: bind it to a context, print one styled line, feed and
 * cut the paper.
 */
class SunmiPrinterHelper {
    /**
     * All printing goes through this one printer object.
     */
    private val printer: SunmiPrinter = SunmiPrinter.getInstance()

    /** Puts the font size back to the printer's default for the lines that follow. */
    fun initPrinter() {
        // 24 is the size this printer uses when nothing else is set.
        printer.setFontSize(24f, null)
    }

    /**
     * Binds the printer to the context before any printing.
     */
    fun initSunmiPrinterService(context: Context) {
        printer.initPrinter(context)
    }

    /** Bold and underline are not available through this printer's calls, so they are ignored. */
    fun printText(content: String, size: Float, isBold: Boolean, isUnderLine: Boolean, typeface: String) {
        // The added newline puts each call's text on a line of its own.
        printer.printTextWithFont(content + "\n", typeface, size, null)
    }

    fun feedPaper() {
        // Three empty lines move the last printed text out past the paper slot.
        printer.printText("\n\n\n", null)
    }

    /** The paper is fed past the cutter; the cut itself is the device's own. */
    fun cutpaper() {
        printer.printText("\n\n\n\n\n", null)
    }
}
