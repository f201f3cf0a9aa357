package com.dorroren.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//Lee el documento XML del comprobante y ubica su nodo Comprobante
public class XmlReader {

    private Element nodoComprobante;

    public XmlReader(File archivoXml) throws ParserConfigurationException, SAXException, IOException {
        this(new FileInputStream(archivoXml));
    }

    public XmlReader(byte[] documentoXml) throws ParserConfigurationException, SAXException, IOException {
        this(new ByteArrayInputStream(documentoXml));
    }

    public XmlReader(InputStream documentoXml) throws ParserConfigurationException, SAXException, IOException {
        // Un XML mal formado sale de aqui con la excepcion del parser.
        Document documento;
        try {
            documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(documentoXml);
        } finally {
            documentoXml.close();
        }
        //la version 3.0 usa el prefijo cfdi:, las anteriores no
        NodeList comprobantes = documento.getElementsByTagName("cfdi:Comprobante");
        if (comprobantes.getLength() == 0) {
            comprobantes = documento.getElementsByTagName("Comprobante");
        }
        nodoComprobante = (Element) comprobantes.item(0);
    }

    public Element getNodoComprobante() {
        return nodoComprobante;
    }

    //El documento no tiene nodo Comprobante
    public boolean hasError() {
        return nodoComprobante == null;
    }
}
