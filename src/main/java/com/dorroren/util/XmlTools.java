package com.dorroren.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Busqueda de nodos y atributos del comprobante. Un nombre con prefijo ("cfdi:Concepto") se compara
 * completo; uno sin prefijo ("Retencion") se compara con el nombre local del nodo, sea cual sea su
 * prefijo.
 */
public class XmlTools {

    //Primer nodo descendiente con ese nombre, o null
    public Node getUniqueNode(Node padre, String nombre) {
        return getNodeList(padre, nombre).item(0);
    }

    //Todos los nodos descendientes con ese nombre, en el orden del documento
    public NodeList getNodeList(Node padre, String nombre) {
        final List<Node> nodos = new ArrayList<Node>();
        agregaDescendientes(padre, nombre, nodos);
        return new NodeList() {
            public Node item(int indice) {
                return indice >= 0 && indice < nodos.size() ? nodos.get(indice) : null;
            }

            public int getLength() {
                return nodos.size();
            }
        };
    }

    private void agregaDescendientes(Node padre, String nombre, List<Node> nodos) {
        NodeList hijos = padre.getChildNodes();
        for (int indiceHijo = 0; indiceHijo < hijos.getLength(); indiceHijo++) {
            Node hijo = hijos.item(indiceHijo);
            if (hijo.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String nombreHijo = hijo.getNodeName();
            if (!nombre.contains(":")) {
                nombreHijo = nombreHijo.substring(nombreHijo.indexOf(':') + 1);
            }
            if (nombreHijo.equals(nombre)) {
                nodos.add(hijo);
            }
            agregaDescendientes(hijo, nombre, nodos);
        }
    }

    //Valor del atributo, "" cuando no existe
    public String getNodeProperty(Element elemento, String nombre) {
        return getAttributeValue(elemento, nombre);
    }

    //Valor del atributo, "" cuando no existe o cuando el nodo es null
    public String getAttributeValue(Node nodo, String nombre) {
        if (!(nodo instanceof Element)) {
            return "";
        }
        return ((Element) nodo).getAttribute(nombre);
    }
}
