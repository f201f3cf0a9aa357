/*
 * Declares what the host calls on each plug-in that draws a voucher PDF. In the tests, a document
 * is handed over through one of the setDocumentoXml forms, setVersion may follow, and
 * guardaDocumento then writes the PDF to the given file path.
 */
package com.dorroren.plugins.pdf.interfaces;

import com.dorroren.util.ImagenDTO;
import com.dorroren.util.XmlReader;
import com.lowagie.text.BadElementException;
import com.lowagie.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

//Contrato del host con cada plug-in que genera el pdf de un comprobante
public interface PdfInterface {

    public void setVersion(String version);

    /**
     * The tests pass null for archivoXsl and a new, empty ImagenDTO here.
     */
    public void setDocumentoXml(byte[] documentoXml, File archivoXsl, ImagenDTO imgDto) throws ParserConfigurationException, SAXException, IOException;

    public void setDocumentoXml(InputStream documentoXml, File archivoXsl) throws ParserConfigurationException, SAXException, IOException;

    public void setXmlReader(XmlReader xmlReader, File archivoXsl);

    public void buildPdfStructure() throws DocumentException, BadElementException, IOException;

    public void guardaDocumento(String url) throws Exception;
}
