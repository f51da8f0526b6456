/*
 * Loads a PDF from a path with PDFBox and returns its full text, or a fixed message string when it
 * is encrypted or password protected; a loaded document is closed whatever the outcome.
 */
package com.garvelin.pdf.reader;

import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.PDFTextStripperByArea;

public class PDFReader {

    public static String readPDF(String filePath){
        StringBuilder parsedText = new StringBuilder();
        PDDocument document = null;
        try {
            document = PDDocument.load(new File(filePath));
            // An encrypted document returns a notice instead of text, and the finally block still
            // closes it.
            if (document.isEncrypted()) {
                return "Cannot extract text, content was encrypted";
            }

            PDFTextStripperByArea stripper = new PDFTextStripperByArea();
            stripper.setSortByPosition(true);

            PDFTextStripper pdfTextStripper = new PDFTextStripper();
            String text = pdfTextStripper.getText(document);
            parsedText.append(text);
        }catch(Exception ex){
            // Only this exact message becomes the password notice; any other exception returns an
            // empty string, because nothing was appended.
            if("Cannot decrypt PDF, the password is incorrect".equals(ex.getMessage())){
                return "Cannot decrypt PDF, password protected";
            }
        }finally{
            // The document stays null when loading fails, so there is nothing to close.
            if(document != null){
                try {
                    document.close();
                }catch(IOException ignored){
                }
            }
        }
        return parsedText.toString();
    }
}
