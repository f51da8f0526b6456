/*
 * Tests PDFReader.readPDF on small PDFs built in a temporary folder: a plain page of text, a file
 * encrypted with an empty user password, one that needs a user password, and a non-PDF file that
 * should give an empty string.
 */
package com.garvelin.pdf.reader;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.encryption.*;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PDFReaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Builds a one-page PDF that shows Hello and returns its path; a null user leaves it
     * unencrypted, and any other value, even empty, encrypts it.
     */
    private String pdf(String user) throws Exception {
        File file = dir.newFile();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                s.beginText();
                s.setFont(PDType1Font.HELVETICA, 12);
                s.newLineAtOffset(50, 700);
                s.showText("Hello");
                s.endText();
            }
            if (user != null) {
                doc.protect(new StandardProtectionPolicy("owner", user, new AccessPermission()));
            }
            doc.save(file);
        }
        return file.getPath();
    }

    @Test
    public void readsText() throws Exception {
        // trim makes the check ignore whitespace around the extracted text.
        assertEquals("Hello", PDFReader.readPDF(pdf(null)).trim());
    }

    @Test
    public void reportsEncryption() throws Exception {
        // An empty user password still encrypts the file, so this expects a different message than
        // the protected case below.
        assertEquals("Cannot extract text, content was encrypted", PDFReader.readPDF(pdf("")));
        assertEquals("Cannot decrypt PDF, password protected", PDFReader.readPDF(pdf("user")));
    }

    @Test
    public void notAPdfGivesEmpty() throws Exception {
        File file = dir.newFile();
        Files.write(file.toPath(), "text".getBytes());
        assertEquals("", PDFReader.readPDF(file.getPath()));
    }
}
