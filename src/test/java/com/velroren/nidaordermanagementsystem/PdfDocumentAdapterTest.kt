/*
 * Robolectric tests for PdfDocumentAdapter against real files in the app's cache directory. The
 * layout test checks only that layout reports a document content type. The write tests open a
 * descriptor on printed.pdf and pass a shared callback, which stores either the reported page
 * ranges or the error in fields. The assertions then compare the copied bytes with the source, or
 * check that an error was recorded.
 */
package com.velroren.nidaordermanagementsystem

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.velroren.nidaordermanagementsystem.adapter.PdfDocumentAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfDocumentAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val output = File(app.cacheDir, "printed.pdf")
    /**
     * The callback sets these and they stay null until it fires; the assertions read them right
     * after onWrite, so they expect the callback to run before onWrite returns.
     */
    private var written: Array<out PageRange>? = null
    private var failure: CharSequence? = null

    private val writeResult = object : PrintDocumentAdapter.WriteResultCallback() {
        override fun onWriteFinished(pages: Array<out PageRange>) {
            written = pages
        }

        override fun onWriteFailed(error: CharSequence?) {
            // A null error becomes "failed", so assertNotNull still passes when the adapter fails
            // without a message.
            failure = error ?: "failed"
        }
    }

    private fun write(path: String) {
        // MODE_CREATE makes printed.pdf if it is absent, so each write has a target even on a
        // fresh cache directory.
        val descriptor = ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
        // The adapter closes the descriptor's stream itself.
        PdfDocumentAdapter(app, path).onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, CancellationSignal(), writeResult)
    }

    @Test
    fun layoutReportsADocumentAndWriteCopiesTheFile() {
        var info: PrintDocumentInfo? = null
        val attributes = PrintAttributes.Builder().build()
        // This path is never created, so the layout check does not depend on a source file
        // existing.
        PdfDocumentAdapter(app, "unused").onLayout(attributes, attributes, CancellationSignal(),
            object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(document: PrintDocumentInfo, changed: Boolean) {
                    info = document
                }
            }, Bundle())
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info!!.contentType)

        // The value 251 gives a pattern that does not repeat at power-of-two offsets: byte 300
        // holds 300 % 251 = 49. A chunk copied twice or at a wrong offset would therefore differ
        // from the source.
        val pdf = File(app.cacheDir, "receipt.pdf").apply { writeBytes(ByteArray(40000) { (it % 251).toByte() }) }
        write(pdf.path)
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), written)
        assertArrayEquals(pdf.readBytes(), output.readBytes())
    }

    @Test
    fun writeReportsAMissingFile() {
        // No file of this name is created in this test, so opening the source fails and the
        // failure callback must fire.
        write(File(app.cacheDir, "missing.pdf").path)
        assertNotNull(failure)
    }
}
