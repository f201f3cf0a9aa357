/*
 * Draws only the four addenda sections of the sample CFDI into an in-memory PDF and checks the
 * text on its page.
 */
package com.dorroren.plugins.pdf.implementacion;

import static org.junit.Assert.assertTrue;

import com.dorroren.util.XmlReader;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class WHB971211HA9_AddendaTest {

    //Un plug-in que arma su pdf con las secciones de la addenda
    private static class PdfConAddenda extends WHB971211HA9_Addenda {

        /**
         * Sets the inherited xmlReader and documentoPDF fields directly instead of going through
         * setDocumentoXml. The writer must be bound before open, add only works between open and
         * close, and close finishes the bytes in salida.
         */
        byte[] construye() throws Exception {
            xmlReader = new XmlReader(LectorPdf.cfdiDeEjemplo());
            documentoPDF = new Document();
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            PdfWriter.getInstance(documentoPDF, salida);
            documentoPDF.open();
            documentoPDF.add(agregaEntrega());
            documentoPDF.add(agregaFinanzasDivisa());
            documentoPDF.add(agregaLogistica());
            documentoPDF.add(agregaVentas());
            documentoPDF.close();
            return salida.toByteArray();
        }
    }

    @Test
    public void lasSeccionesSeLlenanDeLaAddenda() throws Exception {
        String texto = LectorPdf.texto(new PdfConAddenda().construye());
        // Each section prints its heading on one line, then its addenda values joined by single
        // spaces.
        assertTrue(texto.contains("ENTREGA\nCalle Entrega 55 2 Colonia Entrega Localidad Entrega Junto a la bodega"));
        assertTrue(texto.contains("FINANZAS Y DIVISA\nBanco Ejemplo 0011223344"));
        assertTrue(texto.contains("MXN 1.00"));
        assertTrue(texto.contains("LOGISTICA\n2012-12-29 2012-12-30 Chofer Demo"));
        assertTrue(texto.contains("Fragil"));
        assertTrue(texto.contains("VENTAS\n7500000000001 Vendedor Demo V-07"));
        assertTrue(texto.contains("2012-12-20 OV-3344"));
    }
}
