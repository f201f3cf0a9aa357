/*
 * Runs the default PDF builder over a fixed list of XML files, writing each PDF into the folder of
 * its source file and printing the path.
 */
package com.dorroren.plugins;

import com.dorroren.plugins.pdf.implementacion.WHB971211HA9_default;
import com.dorroren.util.XmlReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

public class pruebas {
	public static final String URL_XML = "D:/DEMO/CFDI/";

	static File[] archivos = { new File(URL_XML + "Cliente Demo-Serv Maquila 31DIC12.csv.xml") };

	public static void main(String[] args) {
		XmlReader xmlReader = null;
		try {

			for (File archivo : archivos) {
				WHB971211HA9_default pdf = new WHB971211HA9_default();
				// Keeps the name up to its first dot, so "Cliente Demo-Serv Maquila
				// 31DIC12.csv.xml" becomes D:/DEMO/CFDI/WHB971211HA9Cliente Demo-Serv Maquila
				// 31DIC12.pdf; a name with no dot makes substring throw, which ends the loop.
				String url_pdf = archivo.getParent() + "/" + "WHB971211HA9" + archivo.getName().substring(0, archivo.getName().indexOf(".")) + ".pdf";

				xmlReader = new XmlReader(archivo);

				pdf.setXmlReader(xmlReader, new File("C:/Users/Usuario Ejemplo/Documents/DEMO/DESARROLLO DE PDF/pdf/PruebaPDF/cadenaoriginal_3_0.xslt"));
				// The writer must be tied to the document before buildPdfStructure adds content to
				// it.
				PdfWriter.getInstance(pdf.getDocumentoPDF(), new FileOutputStream(url_pdf));
				pdf.buildPdfStructure();
				System.out.println("PDF guardado en:\n" + url_pdf);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void imprimeUbicacion() {
		System.out.println(getClass().getName() + " is loaded from " + getClass().getProtectionDomain().getCodeSource().getLocation());
	}

}
