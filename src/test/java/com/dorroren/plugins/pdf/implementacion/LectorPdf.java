/*
 * Reads back what a plug-in wrote into a PDF so the tests can assert on it. guarda saves through
 * PdfInterface.guardaDocumento to a temp file and returns its bytes, texto extracts the text of
 * page one, imagenes collects the image streams, and textoCBB decodes the QR code from one of
 * those streams.
 */
package com.dorroren.plugins.pdf.implementacion;

import com.dorroren.plugins.pdf.interfaces.PdfInterface;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

//Lee lo que el plug-in escribio en un pdf: su texto, sus imagenes y el texto del CBB
public final class LectorPdf {

    /**
     * The sample XML is read from the classpath root, and the caller owns and closes the returned
     * stream.
     */
    public static InputStream cfdiDeEjemplo() {
        return LectorPdf.class.getResourceAsStream("/Cliente Demo-Serv Maquila 31DIC12.csv.xml");
    }

    public static byte[] guarda(PdfInterface pdf) throws Exception {
        File archivo = File.createTempFile("WHB971211HA9", ".pdf");
        // deleteOnExit removes the temp PDF only when the JVM ends, so the bytes can still be read
        // right after saving.
        archivo.deleteOnExit();
        pdf.guardaDocumento(archivo.getPath());
        return Files.readAllBytes(archivo.toPath());
    }

    public static String texto(byte[] pdf) throws Exception {
        // Only page 1 is extracted, so every text a test asserts must fit on the first page.
        return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
    }

    public static List<PRStream> imagenes(byte[] pdf) throws Exception {
        PdfReader lector = new PdfReader(pdf);
        List<PRStream> imagenes = new ArrayList<PRStream>();
        // Object numbers run from 1 to getXrefSize()-1 because entry 0 holds no object. Only
        // streams whose Subtype is Image are kept.
        for (int indice = 1; indice < lector.getXrefSize(); indice++) {
            PdfObject objeto = lector.getPdfObject(indice);
            if (objeto instanceof PRStream && PdfName.IMAGE.equals(((PRStream) objeto).get(PdfName.SUBTYPE))) {
                imagenes.add((PRStream) objeto);
            }
        }
        return imagenes;
    }

    //Texto del codigo QR del pdf (la unica imagen de un bit por punto), o null si no tiene
    public static String textoCBB(byte[] pdf) throws Exception {
        for (PRStream imagen : imagenes(pdf)) {
            if (((PdfNumber) imagen.get(PdfName.BITSPERCOMPONENT)).intValue() != 1) {
                continue;
            }
            int ancho = ((PdfNumber) imagen.get(PdfName.WIDTH)).intValue();
            int alto = ((PdfNumber) imagen.get(PdfName.HEIGHT)).intValue();
            byte[] bits = PdfReader.getStreamBytes(imagen);
            int[] pixeles = new int[ancho * alto];
            for (int y = 0; y < alto; y++) {
                for (int x = 0; x < ancho; x++) {
                    // Rows are packed one bit per pixel, most significant bit first, and padded to
                    // whole bytes. For a width of 200 a row takes (200+7)/8 = 25 bytes, so pixel
                    // x=10 of row y is mask 0x80>>2 = 0x20 in byte y*25+1.
                    boolean encendido = (bits[y * ((ancho + 7) / 8) + x / 8] & (0x80 >> (x % 8))) != 0;
                    pixeles[y * ancho + x] = encendido ? 0xFFFFFF : 0;
                }
            }
            Map<DecodeHintType, Object> pistas = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            // Set bits are mapped to white here, which may give the negative of the printed code,
            // so ALSO_INVERTED lets the reader also try the inverted image.
            pistas.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
            try {
                // Only the first one-bit image is tried: if it does not decode, null is returned
                // without looking at later images.
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(ancho, alto, pixeles))), pistas).getText();
            } catch (NotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
