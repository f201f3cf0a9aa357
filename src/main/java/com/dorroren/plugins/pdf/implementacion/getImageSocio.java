package com.dorroren.plugins.pdf.implementacion;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Busca en la lista de socios del facturador el socio del emisor. La lista es un elemento
 * socio por socio: &lt;socio rfc="..." nombre="..."/&gt;; la imagen del socio se guarda con su nombre.
 */
public class getImageSocio {

    //Nombre del socio del rfc en la lista de urlXml; falla cuando el rfc no esta en la lista
    public static String getImageSocio(String rfc, String urlXml) throws ParserConfigurationException, SAXException, IOException {
        NodeList socios = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(urlXml).getElementsByTagName("socio");
        for (int indiceSocio = 0; indiceSocio < socios.getLength(); indiceSocio++) {
            Element socio = (Element) socios.item(indiceSocio);
            if (socio.getAttribute("rfc").equals(rfc)) {
                return socio.getAttribute("nombre");
            }
        }
        throw new IOException("El rfc " + rfc + " no tiene socio en " + urlXml);
    }
}
