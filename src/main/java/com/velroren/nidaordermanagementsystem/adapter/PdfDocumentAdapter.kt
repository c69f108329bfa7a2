/*
 * Passes an existing PDF file at path to the Android print framework. onLayout reports a document
 * with an unknown page count, and onWrite then copies the file byte for byte into the descriptor
 * the framework supplies. It reports finished, cancelled or failed through the given callbacks.
 * The file is never parsed, so the requested pages are not used and all pages are reported as
 * written.
 */
package com.velroren.nidaordermanagementsystem.adapter

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PdfDocumentAdapter(var context: Context,  var path: String) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        layoutResultCallback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            layoutResultCallback.onLayoutCancelled()
        }else{
            // The document name given to the builder is the literal "file name".
            // PAGE_COUNT_UNKNOWN leaves page counting to the print system.
            val pdi = PrintDocumentInfo.Builder("file name").apply {
                setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            }.build()
            // The second argument is true whenever the new attributes differ from the old ones,
            // which tells the framework the layout changed and the document must be written again.
            layoutResultCallback.onLayoutFinished(pdi, oldAttributes!=newAttributes)
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        parcelFileDescriptor: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        writeResultCallback: WriteResultCallback
    ) {
        var input: InputStream? = null
        var output: OutputStream? = null

        try{
            val file = File(path)
            input = file.inputStream()
            output = FileOutputStream(parcelFileDescriptor.fileDescriptor)

            // Copy the PDF into the print destination until done or cancelled
            val buf = ByteArray(16384)
            var bytesRead: Int
            // read returns -1 at the end of the file, which ends the loop. Cancellation is checked
            // before each 16384-byte chunk, so a cancel stops the copy at a chunk boundary.
            while (input.read(buf).also { bytesRead = it } >= 0 && !cancellationSignal.isCanceled) {
                output.write(buf, 0, bytesRead)
            }
            if (cancellationSignal.isCanceled){
                writeResultCallback.onWriteCancelled()
            }else{
                // ALL_PAGES is reported because the whole file was copied, whatever ranges were
                // requested.
                writeResultCallback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }catch (e: Exception){
            // Any exception, such as a missing file at path, reports a failed write with its
            // message.
            writeResultCallback.onWriteFailed(e.message)
            Log.e("Elowen", e.message!!)
            e.printStackTrace()
        }finally {
            // Closing runs after success, cancel and failure alike; a stream left null because
            // opening failed is skipped.
            try {
                input?.close()
                output?.close()
            }catch (e: IOException){
                Log.e("Elowen", "" + e.message)
            }
        }
    }
}
