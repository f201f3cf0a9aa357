/*
 * Checks XmlTools name matching on small documents read through XmlReader, so each search starts
 * from the same Comprobante node the plug-ins get.
 */
package com.dorroren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.w3c.dom.Element;

public class XmlToolsTest {

    private final XmlTools herramientas = new XmlTools();

    private static Element comprobante(String xml) throws Exception {
        return new XmlReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getNodoComprobante();
    }

    @Test
    public void unNombreConPrefijoSeComparaCompleto() throws Exception {
        Element comprobante = comprobante("<cfdi:Comprobante><cfdi:Conceptos><cfdi:Concepto importe=\"1\"/><otro:Concepto/>"
                + "<cfdi:Concepto importe=\"2\"/></cfdi:Conceptos><a:ventas/></cfdi:Comprobante>");
        // otro:Concepto is skipped because a prefixed name must match in full, so three Concepto
        // elements give a count of 2.
        assertEquals(2, herramientas.getNodeList(comprobante, "cfdi:Concepto").getLength());
        // item(1) is the second match in document order, with importe 2, since otro:Concepto was
        // never added.
        assertEquals("2", herramientas.getAttributeValue(herramientas.getNodeList(comprobante, "cfdi:Concepto").item(1), "importe"));
        // a:ventas does not match cfdi:ventas, and item(0) of an empty list gives null.
        assertNull(herramientas.getUniqueNode(comprobante, "cfdi:ventas"));
    }

    @Test
    public void unNombreSinPrefijoSeComparaConElNombreLocal() throws Exception {
        Element comprobante = comprobante("<cfdi:Comprobante><cfdi:Retenciones><cfdi:Retencion importe=\"5\"/></cfdi:Retenciones>"
                + "<Retencion importe=\"6\"/><cfdi:Addenda><bisoft:ENTREG Calle=\"Uno\"/></cfdi:Addenda></cfdi:Comprobante>");
        // The unprefixed name matches both cfdi:Retencion nested inside Retenciones and the bare
        // Retencion.
        assertEquals(2, herramientas.getNodeList(comprobante, "Retencion").getLength());
        // ENTREG is found two levels down inside the Addenda, even though it carries another
        // prefix.
        assertEquals("Uno", herramientas.getAttributeValue(herramientas.getUniqueNode(comprobante, "ENTREG"), "Calle"));
    }

    @Test
    public void unAtributoAusenteOUnNodoNuloDanTextoVacio() throws Exception {
        Element comprobante = comprobante("<Comprobante folio=\"7\"/>");
        assertEquals("", herramientas.getNodeProperty(comprobante, "serie"));
        // A null node fails the Element check and yields "" instead of an exception.
        assertEquals("", herramientas.getAttributeValue(null, "serie"));
        assertEquals("7", herramientas.getNodeProperty(comprobante, "folio"));
    }
}
