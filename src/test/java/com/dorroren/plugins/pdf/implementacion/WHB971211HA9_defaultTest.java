/*
 * Builds complete PDFs from the sample CFDI and from edited copies of it, then checks the page
 * text, the image count and the decoded CBB. Each edit is a plain string replacement on the XML,
 * so a test changes only the one attribute it is about.
 */
package com.dorroren.plugins.pdf.implementacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorroren.plugins.pdf.interfaces.PdfInterface;
import com.dorroren.util.ImagenDTO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.xml.sax.SAXException;

public class WHB971211HA9_defaultTest {

    private static final String UUID = "AD662D33-6934-459C-A128-BDF0393E0F44";

    private static byte[] cfdiDeEjemplo() throws Exception {
        InputStream entrada = LectorPdf.cfdiDeEjemplo();
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        byte[] bloque = new byte[4096];
        // Copies the resource in 4 KB blocks until read reports no more bytes.
        for (int leidos; (leidos = entrada.read(bloque)) > 0; ) {
            salida.write(bloque, 0, leidos);
        }
        return salida.toByteArray();
    }

    private static byte[] cfdiCambiado(String original, String nuevo) throws Exception {
        String xml = new String(cfdiDeEjemplo(), StandardCharsets.UTF_8);
        // This assertion keeps a test from passing on an unchanged XML when the sample no longer
        // contains the text to replace.
        assertTrue(xml.contains(original));
        return xml.replace(original, nuevo).getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void laFacturaMuestraCadaSeccionDelCfdi() throws Exception {
        PdfInterface pdf = new WHB971211HA9_default();
        pdf.setDocumentoXml(LectorPdf.cfdiDeEjemplo(), null);
        byte[] documento = LectorPdf.guarda(pdf);

        String texto = LectorPdf.texto(documento);
        assertTrue(texto.contains("F A C T U R A"));
        assertTrue(texto.contains("A 1234"));
        assertTrue(texto.contains("Cliente Demo S.A. de C.V."));
        assertTrue(texto.contains("RFC: CLI020202AB3"));
        assertTrue(texto.contains("Planta Demo Norte"));
        assertTrue(texto.contains("2012-12-31 10:20:30"));
        assertTrue(texto.contains(UUID));
        assertTrue(texto.contains("Regimen General de Ley Personas Morales"));
        assertTrue(texto.contains("SM-100\n\n\nServicio de maquila\nLote 1\nTurno matutino\nOV-3344"));
        assertTrue(texto.contains("SM-200\n\n\nEmpaque de producto\nLote 2\nOV-3345"));
        assertTrue(texto.contains("4 PZA 100.00 400.00"));
        // The total of 1060.00 appears written out in words, with the cents shown as 00/100.
        assertTrue(texto.contains("Un mil sesenta pesos 00/100 M.N."));
        assertTrue(texto.contains("IVA  16.00  % $ 160.00"));
        assertTrue(texto.contains("RETENCION\tISR $ 100.00"));
        assertTrue(texto.contains("Total $  1060.00"));
        // The timbre fields are joined by single pipes, with doubled pipes at both ends.
        assertTrue(texto.contains("||1.0|" + UUID + "|2012-12-31T10:25:00|U2VsbG9DRkRFamVtcGxv|00001000000200000002||"));
        // Sin el facturador a la vista, el pie queda con su texto y sin la imagen del socio: solo
        // el logotipo y el CBB son imagenes.
        assertTrue(texto.contains("SELLO DIGITAL DE CFDI GENERADO POR FACTURADOR EJEMPLO"));
        assertEquals(2, LectorPdf.imagenes(documento).size());
    }

    @Test
    public void elXmlEnBytesTambienDaLaFactura() throws Exception {
        PdfInterface pdf = new WHB971211HA9_default();
        // The byte-array form, given an empty ImagenDTO, puts the same UUID on the page.
        pdf.setDocumentoXml(cfdiDeEjemplo(), null, new ImagenDTO());
        assertTrue(LectorPdf.texto(LectorPdf.guarda(pdf)).contains(UUID));
    }

    @Test
    public void elTituloDependeDelTipoDeComprobante() throws Exception {
        WHB971211HA9_default pdf = new WHB971211HA9_default();
        // The same instance is given a second document and saved again.
        pdf.setDocumentoXml(cfdiCambiado("tipoDeComprobante=\"ingreso\"", "tipoDeComprobante=\"egreso\""), null);
        assertTrue(LectorPdf.texto(LectorPdf.guarda(pdf)).contains("NOTA DE CREDITO"));

        // A type value with spaces around it still yields the TRASLADO title on a line of its own.
        pdf.setDocumentoXml(cfdiCambiado("tipoDeComprobante=\"ingreso\"", "tipoDeComprobante=\" traslado \""), null);
        assertTrue(LectorPdf.texto(LectorPdf.guarda(pdf)).contains("\nTRASLADO\n"));
    }

    @Test
    public void unDocumentoSinComprobanteDaSoloElAviso() throws Exception {
        PdfInterface pdf = new WHB971211HA9_default();
        // The root is not Comprobante, so XmlReader finds no node and the page holds only the
        // notice.
        pdf.setDocumentoXml(new ByteArrayInputStream("<Factura folio=\"1\"/>".getBytes(StandardCharsets.UTF_8)), null);
        String texto = LectorPdf.texto(LectorPdf.guarda(pdf));
        assertEquals("No es posible estructurar el documento. No existe informacion definida en el documento XML", texto.trim());
    }

    @Test(expected = SAXException.class)
    public void unXmlMalFormadoFallaAlAsignarlo() throws Exception {
        // An unclosed tag makes the parser throw while the document is being set, before any PDF
        // exists.
        new WHB971211HA9_default().setDocumentoXml(new ByteArrayInputStream("<cfdi:Comprobante".getBytes(StandardCharsets.UTF_8)), null);
    }

    @Test
    public void elCbbLlevaRfcsTotalYUuid() throws Exception {
        PdfInterface pdf = new WHB971211HA9_default();
        pdf.setDocumentoXml(LectorPdf.cfdiDeEjemplo(), null);
        // The CBB text carries re (the Emisor RFC), rr (the Receptor RFC), tt (the total with ten
        // integer digits and six decimals, so 1060.00 becomes 0000001060.000000) and id (the
        // UUID).
        assertEquals("?re=AAA010101AA1&rr=CLI020202AB3&tt=0000001060.000000&id=" + UUID, LectorPdf.textoCBB(LectorPdf.guarda(pdf)));
    }

    @Test
    public void unTotalSinPuntoDecimalLlevaDecimalesEnCeroEnElCbb() throws Exception {
        WHB971211HA9_default pdf = new WHB971211HA9_default();
        // A total with no decimal point is still padded to six zero decimals.
        pdf.setDocumentoXml(cfdiCambiado("total=\"1060.00\"", "total=\"1060\""), null);
        assertEquals("?re=AAA010101AA1&rr=CLI020202AB3&tt=0000001060.000000&id=" + UUID, LectorPdf.textoCBB(LectorPdf.guarda(pdf)));
    }

    @Test
    public void otraVersionLeeLosNodosSinPrefijo() throws Exception {
        String cfdi2 = "<Comprobante version=\"2.2\" total=\"50.5\"><Emisor rfc=\"EEE010101EE1\"/><Receptor rfc=\"RRR020202RR2\"/>"
                + "<Complemento><TimbreFiscalDigital UUID=\"11111111-2222-3333-4444-555555555555\"/></Complemento></Comprobante>";
        PdfInterface pdf = new WHB971211HA9_default();
        pdf.setDocumentoXml(new ByteArrayInputStream(cfdi2.getBytes(StandardCharsets.UTF_8)), null);
        // The version is set after the document and before saving. With 2.2 the nodes are found
        // without the cfdi: prefix, and a total of 50.5 becomes 0000000050.500000.
        pdf.setVersion("2.2");
        assertEquals("?re=EEE010101EE1&rr=RRR020202RR2&tt=0000000050.500000&id=11111111-2222-3333-4444-555555555555", LectorPdf.textoCBB(LectorPdf.guarda(pdf)));
    }
}
