/*
 * Builds four PDF table blocks (delivery, finance and currency, logistics, sales) from nodes found
 * under the XML comprobante node that xmlReader exposes. Each agrega method looks up its node or
 * nodes by tag name, adds a title cell and then one cell per named field to a six-column inner
 * table, and pads that table with empty cells so its cell count is a multiple of six. The inner
 * table is then wrapped in a one-column, full-width outer table with two empty rows after it. The
 * methods share only the xmlReader field, which must be set before any of them runs.
 */
package com.dorroren.plugins.pdf.implementacion;

import com.dorroren.plugins.pdf.util.WHB971211HA9_PdfTools;
import com.dorroren.util.XmlReader;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import org.w3c.dom.Node;

public class WHB971211HA9_Addenda extends WHB971211HA9_PdfTools {
	protected Document documentoPDF;
	/**
	 * Read by every agrega method through getNodoComprobante; if it is still null when one of them
	 * is called, that call throws a NullPointerException.
	 */
	protected XmlReader xmlReader;
	/**
	 * Only stored and returned in this class; no agrega method reads it.
	 */
	protected File xslt;

	protected PdfPTable agregaEntrega() throws BadElementException, MalformedURLException, DocumentException, IOException {
		// The outer table has one column, so each addCell call on it starts a new full-width row.
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100.0f);
		PdfPTable entregaPTable = new PdfPTable(6);

		// The delivery block reads every field from this one node, looked up by the tag name
		// ENTREG under the comprobante node.
		Node entrega = getUniqueNode(xmlReader.getNodoComprobante(), "ENTREG");

		// The 6 passed with the title lines up with the inner table's six columns, so the field
		// cells that follow begin on the next row.
		entregaPTable.addCell(defineTexto("ENTREGA", 6, COLOR_GRAY_BLUE, COLOR_DARK_GRAY_BLUE, 7f, Element.ALIGN_CENTER));

		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Calle", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Numero_exterior", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Numero_Interior", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Colonia", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Localidad", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Referencia", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Municipio", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Estado", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Pais", "", false)));
		entregaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(entrega, "Cod_Postal", "", false)));

		// Ten field cells plus these two blanks make twelve, exactly two rows of six; iText leaves
		// out a last row that is not complete, so without the padding the final fields would not
		// be rendered.
		entregaPTable.addCell(defineTexto(""));
		entregaPTable.addCell(defineTexto(""));

		table.addCell(entregaPTable);

		// Adds two empty rows to the one-column table, below the section block.
		table.addCell(defineTexto(""));
		table.addCell(defineTexto(""));

		return table;
	}

	/**
	 * Combines two nodes in one block: finance fields first, then currency fields on a row of
	 * their own.
	 */
	protected PdfPTable agregaFinanzasDivisa() throws BadElementException, MalformedURLException, DocumentException, IOException {
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100.0f);
		PdfPTable finanzasDivisaPTable = new PdfPTable(6);

		Node divisa = getUniqueNode(xmlReader.getNodoComprobante(), "divisa");
		// The tag names differ in case and length from the method names ("divisa", "finanz"); a
		// lookup matches only the exact string given here.
		Node finanzas = getUniqueNode(xmlReader.getNodoComprobante(), "finanz");

		finanzasDivisaPTable.addCell(defineTexto("FINANZAS Y DIVISA", 6, COLOR_GRAY_BLUE, COLOR_DARK_GRAY_BLUE, 7f, Element.ALIGN_CENTER));

		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Banco", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Cuenta", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "CLABE_interbancaria", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "num_referencia", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Nombre_contacto_Ctasxcobrar", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Cargo", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "telefono", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "mail", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "FaxCtasxcobrar", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Doc_referenciar", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Comentarios_adicionales", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "Monto_en_letra", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "FechaPago_VenCliente", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(finanzas, "CodigoImpuesto", "", false)));

		// Fourteen finance cells fill two rows and two cells of the third; these four blanks close
		// that third row at eighteen cells, so the currency fields start a new row.
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));

		// Both currency values are read from the divisa node, not the finance node.
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(divisa, "Tipo_de_divisa", "", false)));
		finanzasDivisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(divisa, "tipo_de_cambio", "", false)));

		// Two currency cells plus four blanks complete the fourth row, for a total of twenty-four
		// cells.
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));
		finanzasDivisaPTable.addCell(defineTexto(""));

		table.addCell(finanzasDivisaPTable);

		table.addCell(defineTexto(""));
		table.addCell(defineTexto(""));

		return table;
	}

	protected PdfPTable agregaLogistica() throws BadElementException, MalformedURLException, DocumentException, IOException {
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100.0f);
		PdfPTable logisticaPTable = new PdfPTable(6);

		// Every logistics field is read from the node tagged "logist".
		Node logistica = getUniqueNode(xmlReader.getNodoComprobante(), "logist");

		logisticaPTable.addCell(defineTexto("LOGISTICA", 6, COLOR_GRAY_BLUE, COLOR_DARK_GRAY_BLUE, 7f, Element.ALIGN_CENTER));

		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Fechaembarque", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Fechaentrega", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Personaqueentrega", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "informacionPersonaEntrega", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Personaquerecibe", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "informacionPersonaRecibe", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "lineadeTransporte", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Numeroguia", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Codigobarras", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Remision", "", false)));
		logisticaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(logistica, "Observacionesenvio", "", false)));
		// Eleven field cells plus this one blank make twelve, two complete rows.
		logisticaPTable.addCell(defineTexto(""));

		table.addCell(logisticaPTable);

		table.addCell(defineTexto(""));
		table.addCell(defineTexto(""));

		return table;
	}

	protected PdfPTable agregaVentas() throws BadElementException, MalformedURLException, DocumentException, IOException {
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(100.0f);
		PdfPTable ventasPTable = new PdfPTable(6);

		// Every sales field is read from the node tagged "ventas".
		Node ventas = getUniqueNode(xmlReader.getNodoComprobante(), "ventas");

		ventasPTable.addCell(defineTexto("VENTAS", 6, COLOR_GRAY_BLUE, COLOR_DARK_GRAY_BLUE, 7f, Element.ALIGN_CENTER));

		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "GLN", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "Vendido_por", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "NumeroVendedor", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "TelefonoVendedor", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "mailVendedor", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "Numero_cliente", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "GLNcomprador", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "NombreComprador", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "NumComprador", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "TelefonoComprador", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "mailComprador", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "NumOrdenCompraCliente", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "FechaOrdenCompraCliente", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "NoOrdendeventaVendedor", "", false)));
		ventasPTable.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "PagWebVendedoremisor", "", false)));
		// Fifteen field cells plus these three blanks make eighteen, three complete rows of six.
		ventasPTable.addCell(defineTexto(""));
		ventasPTable.addCell(defineTexto(""));
		ventasPTable.addCell(defineTexto(""));

		table.addCell(ventasPTable);

		table.addCell(defineTexto(""));
		table.addCell(defineTexto(""));

		return table;
	}

	/**
	 * Returns whatever setXslt last stored, or null if it was never called.
	 */
	public File getXslt() {
		return xslt;
	}

	public void setXslt(File xslt) {
		this.xslt = xslt;
	}

}
