/*
 * Builds a letter-size PDF with iText that prints a CFDI invoice from an XML document. A
 * setDocumentoXml or setXmlReader call loads the XML into xmlReader and creates a fresh Document.
 * guardaDocumento then attaches a PdfWriter to a file stream and runs buildPdfStructure. That
 * method stacks one table per private method from top to bottom: the issuer header, customer and
 * fiscal data, order data, the concept lines, currency, the amount in words, the promissory note
 * with totals and the two-dimensional barcode, the seals and the original string, and the footer.
 * Every table is read from the comprobante element through helpers inherited from
 * WHB971211HA9_Addenda, and custom nodes are looked up with a "bisoft:" prefix first and "cfdi:"
 * second.
 */
package com.dorroren.plugins.pdf.implementacion;

import com.dorroren.plugins.pdf.interfaces.PdfInterface;
import com.dorroren.util.GeneradorCBB;
import com.dorroren.util.ImagenDTO;
import com.dorroren.util.XmlReader;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

//Esta clase crea el formato del pdf
public class WHB971211HA9_default extends WHB971211HA9_Addenda implements PdfInterface {

    //Version del comprobante
    private String version = "3.0";
    //prefijo de nodos de factura
    private String prefijo = "cfdi:";
    /**
     * Prefix for the stamp node; setVersion keeps it equal to "tfd:" only for version "3.0". In
     * the code shown it is read only by agregarCBB.
     */
    private String prefijoTfd = "tfd:";
    /**
     * Holds the ImagenDTO given to the three-argument setDocumentoXml; the other setters leave it
     * as it was.
     */
    private ImagenDTO dtoImagen;
    /**
     * Base location for partner logos. agregaPieDepagina appends a partner name and ".jpg" to it
     * to build an image URL.
     */
    private String socioUrl = "http://facturador.example/pdf/socios/";
    /**
     * Name of the partner index file, appended to socioUrl before the lookup in agregaPieDepagina.
     */
    private String socioUrlXml = "xmlsocios.xml";

    /**
     * The version must not be null, since equals is called on it. "3.0" selects the "cfdi:" and
     * "tfd:" prefixes, and any other value clears both, so agregarCBB then looks for unprefixed
     * Emisor, Receptor and TimbreFiscalDigital nodes. Call this before building, because the
     * prefixes are read only while the PDF is built.
     */
    @Override
    public void setVersion(String version) {

        this.version = version;
        //la version 3.0 usa prefijos en los nodos, cualquier otra no
        if (version.equals("3.0")) {
            prefijo = "cfdi:";
            prefijoTfd = "tfd:";
        } else {
            prefijo = "";
            prefijoTfd = "";
        }

    }

    /**
     * Replaces the reader, the XSL file and the image data, then calls init, which discards any
     * Document built before. A PdfWriter must therefore be attached after this call, as
     * guardaDocumento does.
     */
    @Override
    public void setDocumentoXml(byte[] documentoXml, File archivoXsl, ImagenDTO imgDto) throws ParserConfigurationException, SAXException, IOException {
        dtoImagen = imgDto;
        this.xmlReader = new XmlReader(documentoXml);
        this.xslt = archivoXsl;
        init();
    }

    /**
     * Works the same as the byte-array overload, but the XML comes from a stream and dtoImagen is
     * left as it was.
     */
    @Override
    public void setDocumentoXml(InputStream documentoXml, File archivoXsl) throws ParserConfigurationException, SAXException, IOException {
        this.xmlReader = new XmlReader(documentoXml);
        this.xslt = archivoXsl;
        init();
    }

    /**
     * Takes a reader that is already parsed instead of parsing here. init still runs, so the
     * output Document is new.
     */
    @Override
    public void setXmlReader(XmlReader xmlReader, File archivoXsl) {
        this.xmlReader = xmlReader;
        this.xslt = archivoXsl;
        init();
    }

    /**
     * Letter page with 20 pt margins on every side. Every setter calls this, so each load starts a
     * fresh, unopened Document.
     */
    private void init() {
        this.documentoPDF = new Document(PageSize.LETTER, 20, 20, 20, 20);
    }
    /**
     * Two decimals with grouping. In a locale with comma grouping and a dot decimal, "1234.5"
     * becomes "1,234.50". DecimalFormat is not synchronized, and these formatters are per
     * instance, so one instance should not build on several threads at once.
     */
    DecimalFormat formateadorDeCantidades = new DecimalFormat("###,##0.00");

    /**
     * Parses the text as a double and formats it. Any parse failure, including null or empty
     * input, returns the input unchanged, so non-numeric attribute values still print.
     */
    private String formateaCantidad(String numero) {
        try {
            return formateadorDeCantidades.format(Double.parseDouble(numero));
        } catch (Exception e) {
            return numero;
        }
    }
    /**
     * Four-decimal variant for unit prices. For example, "12.5" becomes "12.5000" in a dot-decimal
     * locale.
     */
    DecimalFormat formateadorDePrecioUnitario = new DecimalFormat("###,##0.0000");

    /**
     * Same fallback as formateaCantidad: text that does not parse is returned as given.
     */
    private String formateaPU(String numero) {
        try {
            return formateadorDePrecioUnitario.format(Double.parseDouble(numero));
        } catch (Exception e) {
            return numero;
        }
    }
    /**
     * No decimals, and it rounds rather than cuts, because DecimalFormat's default mode is
     * half-even. "12.6" becomes "13", and "2.5" becomes "2".
     */
    DecimalFormat eliminaDecimales = new DecimalFormat("###,##0");

    /**
     * Returns non-numeric text such as a unit code unchanged. Numeric text loses its decimals
     * through eliminaDecimales.
     */
    private String trunca(String numero) {
        try {
            return eliminaDecimales.format(Double.parseDouble(numero));
        } catch (Exception e) {
            return numero;
        }
    }

    /**
     * Opens the document, so a PdfWriter must already be attached; guardaDocumento does this. The
     * document is closed on both paths, so it cannot be built twice without a new setter call.
     */
    @Override
    public void buildPdfStructure() throws DocumentException, BadElementException, IOException {
        documentoPDF.open();

        // When the reader reports an error, a single message paragraph is written and none of the
        // builders run. That keeps them from reading a missing comprobante node.
        if (xmlReader.hasError()) {
            documentoPDF.add(new Paragraph("\n\nNo es posible estructurar el documento. No existe informacion definida en el documento XML"));
            documentoPDF.close();
            return;
        }

        // The order of these adds is the top-to-bottom order on the page. Each builder returns a
        // finished table, and the adds share nothing except xmlReader.
        documentoPDF.add(agregaInformacionDeEmisor());
        documentoPDF.add(agregaInformacionDeReceptor());
        documentoPDF.add(agregaInfo());
        documentoPDF.add(agregaInfocompro());
        documentoPDF.add(agregaInformacionDeConcepto());
        documentoPDF.add(DESCUENT());
        documentoPDF.add(tipoCambio());
        documentoPDF.add(agregaInfoLetra());
        documentoPDF.add(efectos());
        documentoPDF.add(agregaCedula());
        documentoPDF.add(agregaOtros());
        // getFooter builds a HeaderFooter, but only its paragraph is added here, as body text
        // between the seals and the footer table.
        documentoPDF.add(getFooter().paragraph());

        documentoPDF.add(agregaPieDepagina());

        documentoPDF.close();

    }

    /**
     * Builds the header row: logo, main office block, branch block and the document-type box. The
     * widths 250:225:225:300 give the columns 25%, 22.5%, 22.5% and 30% of the width.
     */
    private PdfPTable agregaInformacionDeEmisor() throws BadElementException, MalformedURLException, DocumentException, IOException {
        Element comprobante = xmlReader.getNodoComprobante();

        //Programar logo
        URL ubicacionDeImagen = getClass().getResource(getClass().getSimpleName() + ".jpg");
        // The logo is a class-path resource named after this class's simple name plus ".jpg",
        // looked up next to the class.
        Image imagen = Image.getInstance(ubicacionDeImagen);
        // Forces the logo to a 100 by 32 point box whatever its real size.
        imagen.scaleAbsolute(100, 32);

        PdfPTable fac = new PdfPTable(1);

        fac.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // The type is trimmed and upper-cased before the checks below. So "ingreso" prints as "F A
        // C T U R A ", "egreso" prints as "NOTA DE CREDITO", and any other value prints
        // upper-cased as read.
        String tipo = introduceEtiquetaSiExiste(comprobante, "tipoDeComprobante", "", false).trim().toUpperCase();

        if (tipo.equals("INGRESO")) {
            tipo = "F A C T U R A ";
        }
        if (tipo.equals("EGRESO")) {
            tipo = "NOTA DE CREDITO";
        }


        fac.addCell(defineTextoBC(tipo, 1, COLOR_BLACK, COLOR_WHITE, 15, 1));


        // The serie and folio are joined with no separator after the number sign.
        fac.addCell(defineTextoC("N\u00ba\t\t\t" + introduceEtiquetaSiExiste(comprobante, "serie", "", false) + introduceEtiquetaSiExiste(comprobante, "folio", "", false), 1, COLOR_WHITE, COLOR_ROJO, 15, 1));
        fac.addCell(defineTexto("Favor de proporcionar el núm. de Factura ", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        fac.addCell(defineTexto("para cualquier aclaración o pago. ", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));

        // The main office and branch blocks are one-column tables with fixed text; they are nested
        // as cells of the four-column row.
        PdfPTable matriz = new PdfPTable(1);
        matriz.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        matriz.getDefaultCell().setFixedHeight(5f);
        matriz.addCell(defineTexto("MATRIZ", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        matriz.addCell(defineTexto("Comercializadora Ejemplo S. de R.L. de C.V.", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        matriz.addCell(defineTexto("R.F.C. AAA-010101-AA1\r\nAv. Principal No. 100\r\nParque Industrial Ejemplo\r\nCiudad Ejemplo, Estado C.P. 00000\r\nTels: 000 000 00 00 · 000 000 0000", 1, COLOR_WHITE, COLOR_BLACK, 6, 0));

        PdfPTable sucu = new PdfPTable(1);

        sucu.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        sucu.getDefaultCell().setFixedHeight(5f);
        sucu.addCell(defineTexto("SUCURSAL", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        sucu.addCell(defineTexto("Av. Secundaria No. 200\r\nParque Industrial Muestra\r\nC.P. 00000 Municipio Ejemplo, Estado.\r\nTel: 000 000 00 00\r\n01 800 000 0000\r\ne-mail: facturacion@comercializadora.example", 1, COLOR_WHITE, COLOR_BLACK, 6, 0));




        PdfPTable comprobantePTable = new PdfPTable(4);

        comprobantePTable.setWidths(new int[]{250, 225, 225, 300});


        comprobantePTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        comprobantePTable.getDefaultCell().setPadding(0);
        comprobantePTable.getDefaultCell().setBorderColor(COLOR_WHITE);
        //Celda para el logotipo

        comprobantePTable.addCell(imagen);
        comprobantePTable.addCell(matriz);
        comprobantePTable.addCell(sucu);
        comprobantePTable.addCell(fac);


        // Wraps the header in a full-width single cell so that it spans the page like the tables
        // below it.
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setWidthPercentage(100f);
        table.addCell(comprobantePTable);
        return table;
    }

    /**
     * Builds four columns: customer and address, a narrow column with vertical text, the ship-to
     * address, and the fiscal data. The widths 480:20:250:250 give 48%, 2%, 25% and 25% of the
     * 99.3% table width.
     */
    private PdfPTable agregaInformacionDeReceptor() throws BadElementException, MalformedURLException, DocumentException, IOException {
        // Custom nodes are tried with the "bisoft:" prefix first. The "cfdi:" lookup runs only
        // when the first returns null.
        Node ventas = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:ventas");
        if (ventas == null) {
            ventas = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:ventas");
        }

        Node ENTREG = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:ENTREG");
        if (ENTREG == null) {
            ENTREG = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:ENTREG");
        }

        // Receptor and Domicilio use a fixed "cfdi:" prefix here, unlike agregarCBB, which follows
        // setVersion.
        Node receptor = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:Receptor");

        Node domicilio = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:Domicilio");

        Element comprobante = xmlReader.getNodoComprobante();



        //Informacion sobre el receptor
        PdfPTable cliente = new PdfPTable(1);

        cliente.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        cliente.addCell(defineTexto("\n", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        cliente.addCell(defineTexto("Cliente No.                            " + introduceEtiquetaSiExiste(ventas, "Numero_cliente", "# ", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        cliente.addCell(defineTexto("Orden de Compra Núm.      " + introduceEtiquetaSiExiste(ventas, "NumOrdenCompraCliente", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        cliente.addCell(defineTexto(introduceEtiquetaSiExiste(receptor, "nombre", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n"
                + introduceEtiquetaSiExiste(domicilio, "calle", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(domicilio, "noExterior", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(domicilio, "noInterior", "\t\t\t\t\t\t", false) + "\r\n"
                + "\r\n" + introduceEtiquetaSiExiste(domicilio, "colonia", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(domicilio, "municipio", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(domicilio, "pais", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(domicilio, "estado", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(domicilio, "codigoPostal", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(receptor, "rfc", "\t\t\t\t\t\tRFC: ", true) + "\r\n" + "\r\n", 2, COLOR_WHITE, COLOR_BLACK, 6, 0));

        // A one-column cell whose text puts one letter on each line with blank lines between them,
        // so the label reads down the narrow second column.
        PdfPTable enviar2 = new PdfPTable(1);

        enviar2.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        enviar2.getDefaultCell().setFixedHeight(5f);

        enviar2.addCell(defineTextoC("\n\n\n\n\n\n\n\nE\r\n\r\nN\r\n\r\nV\r\n\r\nI\r\n\r\nA\r\n\r\nR\r\n\r\n\r\n"
                , 1, COLOR_WHITE, COLOR_BLACK, 6, 1));



        // The ship-to number and address come from the ventas and ENTREG nodes, with each
        // attribute on its own line.
        PdfPTable enviar = new PdfPTable(1);
        enviar.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        enviar.getDefaultCell().setFixedHeight(5f);

        enviar.addCell(defineTexto("\n", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        enviar.addCell(defineTexto("Enviar al No.                             " + introduceEtiquetaSiExiste(ventas, "comodin12", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        enviar.addCell(defineTexto(introduceEtiquetaSiExiste(ENTREG, "comodin6", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Calle", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(ENTREG, "Numero_exterior", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(ENTREG, "Numero_Interior", "\t\t\t\t\t\t", false) + "\r\n"
                + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Colonia", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Referencia", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Municipio", "\t\t\t\t\t\t", false)
                + introduceEtiquetaSiExiste(ENTREG, "Estado", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Cod_Postal", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n" + introduceEtiquetaSiExiste(ENTREG, "Pais", "\t\t\t\t\t\t", false)
                + "\r\n" + "\r\n", 2, COLOR_WHITE, COLOR_BLACK, 6, 0));


        // Every 'T' becomes a space, so the date and time from fecha are printed apart.
        String fechas = introduceEtiquetaSiExiste(comprobante, "fecha", "", false).replaceAll("T", " ");

        // Label and value cells alternate down one column: date, fiscal folio, SAT certificate,
        // CSD certificate, certification time, place of issue and tax regime.
        PdfPTable datosFiscales = new PdfPTable(1);
        datosFiscales.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // The stamp lookup here uses the literal "tfd:" prefix, whatever setVersion chose.
        Node tfd = getUniqueNode(xmlReader.getNodoComprobante(), "tfd:TimbreFiscalDigital");
        Node REGIMEN = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:RegimenFiscal");
        datosFiscales.getDefaultCell().setFixedHeight(5f);
        datosFiscales.addCell(defineTexto("\n", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));
        datosFiscales.addCell(defineTextoGral("Fecha de Elaboracion:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));
        datosFiscales.addCell(defineTextoGral(fechas, 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));


        datosFiscales.addCell(defineTextoGral("Folio Fiscal:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(tfd, "UUID", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral("No de Serie del Certificado del SAT:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(tfd, "noCertificadoSAT", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral("No de Serie del Certificado del CSD", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(comprobante, "noCertificado", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral("Fecha y Hora de Certificacion:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(tfd, "FechaTimbrado", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral("Lugar de Expedicion:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(comprobante, "LugarExpedicion", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral("Regimen Fiscal:", 1, COLOR_WHITE, COLOR_BLACK, 6, 1, 1, 2, 0f, 0f, 0f, 0f));

        datosFiscales.addCell(defineTextoGral(introduceEtiquetaSiExiste(REGIMEN, "Regimen", "", false), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 2, 0f, 0f, 0f, 0f));




        // The nested tables become the four cells of one row, in the order added, which must match
        // the widths below.
        PdfPTable table = new PdfPTable(4);
        table.getDefaultCell().setPadding(0);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setWidthPercentage(99.3f);
        table.setWidths(new int[]{480, 20, 250, 250});

        table.addCell(cliente);
        table.addCell(enviar2);
        table.addCell(enviar);
        table.addCell(datosFiscales);
        table.getDefaultCell().setBorderColor(COLOR_WHITE);

        return table;
    }

    /**
     * Builds one full-width line: the request to quote the order number, and the value of
     * comodin11 from the ventas node in a larger 8-point font. The widths 800:200 give 80% and 20%
     * of the width.
     */
    private PdfPTable agregaInfo() throws BadElementException, MalformedURLException, DocumentException, IOException {

        Node ventas = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:ventas");
        if (ventas == null) {
            ventas = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:ventas");
        }

        // Inner two-column table; the outer one-column table exists only to set the 99.3% width
        // and zero padding.
        PdfPTable codigo = new PdfPTable(2);
        codigo.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        codigo.setWidths(new int[]{800, 200});
        codigo.addCell(defineTexto("Favor de referir el No. de Orden cuando se requiera", 1, COLOR_WHITE, COLOR_BLACK, 6, 1));

        codigo.addCell(defineTexto(introduceEtiquetaSiExiste(ventas, "comodin11", "", false), 1, COLOR_WHITE, COLOR_BLACK, 8, 1));



        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setPadding(0);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setWidthPercentage(99.3f);
        table.setWidths(new int[]{500});

        table.addCell(codigo);

        table.getDefaultCell().setBorderColor(COLOR_WHITE);

        return table;
    }

    /**
     * Builds six equal columns, each a label over a value: order number, order date, payment
     * method, account number, due date and shipping date. Order and date come from ventas, the due
     * date from finanz, and the rest from the comprobante.
     */
    private PdfPTable agregaInfocompro() throws BadElementException, MalformedURLException, DocumentException, IOException {


        Node ventas = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:ventas");
        if (ventas == null) {
            ventas = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:ventas");
        }

        Node finanz = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:finanz");
        if (finanz == null) {
            finanz = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:finanz");
        }

        PdfPTable orden = new PdfPTable(1);
        orden.getDefaultCell().setPadding(0);
        orden.setWidthPercentage(100f);
        orden.addCell(defineTextoGral("Núm. de Orden", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        orden.addCell(defineTextoGral(introduceEtiquetaSiExiste(ventas, "NoOrdendeventaVendedor", "\n", true), 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 8, 1, 0f, 0f, 0f, 0.4f));

        PdfPTable fec = new PdfPTable(1);
        fec.getDefaultCell().setPadding(0);
        fec.setWidthPercentage(100f);
        fec.addCell(defineTextoGral("Fecha de Orden", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        fec.addCell(defineTextoGral(introduceEtiquetaSiExiste(ventas, "FechaOrdenCompraCliente", "\n", true), 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 8, 1, 0f, 0f, 0f, 0.4f));


        Element comprobante = xmlReader.getNodoComprobante();

        PdfPTable metod = new PdfPTable(1);
        metod.getDefaultCell().setPadding(0);
        metod.setWidthPercentage(100f);
        metod.addCell(defineTextoGral("Metodo de Pago", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        metod.addCell(defineTextoGral(introduceEtiquetaSiExiste(comprobante, "metodoDePago", "\n", true), 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 8, 1, 0f, 0f, 0f, 0.4f));

        PdfPTable cuenta = new PdfPTable(1);
        cuenta.getDefaultCell().setPadding(0);
        cuenta.setWidthPercentage(100f);

        // The account number is trimmed and upper-cased. When it is empty, "No Identificado" is
        // printed, with a line break before it to match the other value cells.
        String numcuenta = introduceEtiquetaSiExiste(comprobante, "NumCtaPago", "", false).trim().toUpperCase();
        if (numcuenta.isEmpty()) {
            numcuenta = "No Identificado";
        }
        cuenta.addCell(defineTextoGral("Numero de Cuenta", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        cuenta.addCell(defineTextoGral("\n" +numcuenta, 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 8, 1, 0f, 0f, 0f, 0.4f));

        PdfPTable venc = new PdfPTable(1);
        venc.getDefaultCell().setPadding(0);
        venc.setWidthPercentage(100f);
        venc.addCell(defineTextoGral("Vencimiento", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        venc.addCell(defineTextoGral(introduceEtiquetaSiExiste(finanz, "FechaPago_VenCliente", "\n", true), 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 8, 1, 0f, 0f, 0f, 0.4f));




        PdfPTable env = new PdfPTable(1);
        env.getDefaultCell().setPadding(0);
        env.setWidthPercentage(100f);
        env.addCell(defineTextoGral("Fecha de Envío", 1, COLOR_WHITE, COLOR_BLACK, 7, 1, 8, 1, 0f, 0f, 0f, 0f));
        env.addCell(defineTextoGral(introduceEtiquetaSiExiste(ventas, "comodin13", "\n", true), 1, COLOR_WHITE, COLOR_BLACK, 8, 0, 1, 1, 0f, 0f, 0f, 0.4f));



        // Six columns with no widths set, so each of the nested tables gets one sixth of the page
        // width.
        PdfPTable table = new PdfPTable(6);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100f);

        table.addCell(orden);
        table.addCell(fec);
        table.addCell(metod);
        table.addCell(cuenta);
        table.addCell(venc);
        table.addCell(env);

        return table;





    }

    /**
     * Builds the concept grid: a header row, then one row of five cells for each cfdi:Concepto,
     * then the cells that close the grid. Extra text for each row comes from the INFCONCEP node
     * with the same index.
     */
    private PdfPTable agregaInformacionDeConcepto() throws BadElementException, MalformedURLException, DocumentException, IOException {
        NodeList conceptos = getNodeList(xmlReader.getNodoComprobante(), "cfdi:Concepto");
        // INFCONCEP nodes are matched to concepts by position only. When there are fewer of them,
        // item returns null for the missing indexes, as DOM NodeLists do out of range.
        NodeList informacionDeconceptos = getNodeList(xmlReader.getNodoComprobante(), "bisoft:INFCONCEP");
        // The fallback uses an empty list, not null, as its test, so it assumes getNodeList
        // returns a list even when nothing matches.
        if (informacionDeconceptos.getLength() == 0) {
            informacionDeconceptos = getNodeList(xmlReader.getNodoComprobante(), "cfdi:INFCONCEP");
        }

        // Five columns with widths 500:100:100:100:100, so the description takes half of the width
        // and each figure a tenth.
        PdfPTable conceptosPTable = new PdfPTable(5);
        conceptosPTable.setWidthPercentage(100f);
        conceptosPTable.getDefaultCell().setBorderWidthRight(0.5f);
        conceptosPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        conceptosPTable.setWidths(new int[]{500, 100, 100, 100, 100});

        conceptosPTable.addCell(defineTextoBC("D e s c r i p c i o n   d e   p a r t e", 1, COLOR_BLACK, COLOR_WHITE, 6, 1));
        conceptosPTable.addCell(defineTextoBC("C a n t i d a d "
                + "\n E n v i a d a "
                , 1, COLOR_BLACK, COLOR_WHITE, 6, 1));
        conceptosPTable.addCell(defineTextoBC("U. M.", 1, COLOR_BLACK, COLOR_WHITE, 6, 1));
        conceptosPTable.addCell(defineTextoBC("P r e c i o \n U n i t a r i o", 1, COLOR_BLACK, COLOR_WHITE, 6, 1));
        conceptosPTable.addCell(defineTextoBC("C a n t i d a d  N e t a", 1, COLOR_BLACK, COLOR_WHITE, 6, 1));


        // Counts the rows written. Every loop pass increments it, so it ends equal to the number
        // of concepts.
        int count = 0;
        for (int indiceConcepto = 0; indiceConcepto < conceptos.getLength(); indiceConcepto++) {
            //obtenemos el nodo del concepto que estamos tratando
            Node concepto = conceptos.item(indiceConcepto);
            //procesamos el nodo de concepto

            String informacionAdicional = "";
            // Any exception while reading the extra fields is swallowed and leaves
            // informacionAdicional empty for that row. The row is still written, and the next
            // concept is unaffected.
            try {
                // In the comment fields each '^' becomes a line break. The caret is escaped
                // because it is an anchor in a regular expression.
                informacionAdicional = informacionAdicional + "\r\n"
                        + introduceEtiquetaSiExiste(concepto, "descripcion", "\r\n", true)
                        + introduceEtiquetaSiExiste(informacionDeconceptos.item(indiceConcepto), "Comentario_1", "", false).replaceAll("\\^", "\r\n")
                        + introduceEtiquetaSiExiste(informacionDeconceptos.item(indiceConcepto), "Orden_de_venta", "\r\n", false).replaceAll("\\^", "\r\n")
                        + introduceEtiquetaSiExiste(informacionDeconceptos.item(indiceConcepto), "Fecha_OC", "\r\n", false).replaceAll("\\^", "\r\n");

                // The extra line break is added only when the row has visible text, so empty rows
                // do not grow taller.
                if (!informacionAdicional.trim().isEmpty()) {
                    informacionAdicional = "\r\n" + informacionAdicional;
                }

            } catch (Exception e) {
            }

            conceptosPTable.addCell(defineTextoGral(trunca(introduceEtiquetaSiExiste(concepto, "noIdentificacion", "", false)
                    + informacionAdicional)
                    , 1, COLOR_WHITE, COLOR_BLACK, 7, 0, 8, 3, 0.3f, 0f, 0f, 0f));

            // Quantity goes through trunca, so "3.000" prints as "3" and non-numeric text prints
            // as read.
            conceptosPTable.addCell(defineTextoCantidad(trunca(introduceEtiquetaSiExiste(concepto, "cantidad", "", false))));
            conceptosPTable.addCell(defineTextoCantidad(trunca(introduceEtiquetaSiExiste(concepto, "unidad", "", false))));
            // The unit price is printed as read from the XML, with no formatting.
            conceptosPTable.addCell(defineTextoCantidad(introduceEtiquetaSiExiste(concepto, "valorUnitario", "", false)));
            // The line amount uses two decimals with grouping. For example, "1500" prints as
            // "1,500.00".
            conceptosPTable.addCell(defineTextoCantidad(formateaCantidad(introduceEtiquetaSiExiste(concepto, "importe", "", false))));

            count++;
        }

        // Four blank cells start a closing row across the first four columns.
        conceptosPTable.addCell(defineTextoCantidad("", 1, COLOR_BLACK, 10, 0));
        conceptosPTable.addCell(defineTextoCantidad("", 1, COLOR_BLACK, 10, 0));
        conceptosPTable.addCell(defineTextoCantidad("", 1, COLOR_BLACK, 10, 0));
        conceptosPTable.addCell(defineTextoCantidad("", 1, COLOR_BLACK, 10, 0));

        //cierre de la informacion de los conceptos del comprobante
        if (count == 1) {
            // All three branches add the same fifth cell, so any count of one or more completes
            // the closing row. With no concepts, the row is left at four cells.
            conceptosPTable.addCell(defineTextoGral("", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 8, 3, 0f, 0f, 0.3f, 0f));
        }

        if (count == 2) {
            conceptosPTable.addCell(defineTextoGral("", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 8, 3, 0f, 0f, 0.3f, 0f));
        }
        if (count > 2) {
            conceptosPTable.addCell(defineTextoGral("", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 8, 3, 0f, 0f, 0.3f, 0f));
        }

        return conceptosPTable;
    }

    /**
     * Builds the amount-in-words line from Monto_en_letra in the finanz node. The "bisoft:" then
     * "cfdi:" fallback is the same as in the other builders.
     */
    private PdfPTable agregaInfoLetra() throws BadElementException, MalformedURLException, DocumentException, IOException {
        Node finanz = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:finanz");
        if (finanz == null) {
            finanz = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:finanz");
        }

        PdfPTable Letra = new PdfPTable(1);
        Letra.getDefaultCell().setPadding(0);
        Letra.setWidthPercentage(100f);
        Letra.addCell(defineTextoGral("Importe con Letra:", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 5, 0, 0f, 0f, 0f, 0f));
        Letra.addCell(defineTextoGral(introduceEtiquetaSiExiste(finanz, "Monto_en_letra", "", true), 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 5, 0, 0f, 0f, 0f, 0f));



        // imp is given no cells. It is added as the second row of the outer table.
        PdfPTable imp = new PdfPTable(1);
        imp.getDefaultCell().setPadding(0);
        imp.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        imp.setWidthPercentage(100f);

        // One column at full width; the widths array of one value only sets that single column.
        PdfPTable table = new PdfPTable(1);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100f);
        table.setWidths(new int[]{100});

        table.addCell(Letra);
        table.addCell(imp);

        return table;



    }

    /**
     * Builds one bordered line from formaDePago, with "EFECTOS FISCALES AL PAGO *" passed as the
     * prefix argument to introduceEtiquetaSiExiste.
     */
    private PdfPTable efectos() throws BadElementException, MalformedURLException, DocumentException, IOException {

        PdfPTable efec2 = new PdfPTable(1);
        efec2.getDefaultCell().setPadding(0);
        efec2.setWidthPercentage(100f);


        Element comprobante = xmlReader.getNodoComprobante();
        efec2.addCell(defineTextoGral(introduceEtiquetaSiExiste(comprobante, "formaDePago", "EFECTOS FISCALES AL PAGO *", true), 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 5, 0, 0f, 0.4f, 0f, 0f));

        PdfPTable efec = new PdfPTable(1);
        efec.setWidths(new int[]{100});
        efec.getDefaultCell().setPadding(0);
        efec.setWidthPercentage(100f);
        efec.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        efec.addCell(efec2);

        return efec;
    }

    /**
     * Builds a row whose first cell is blank. The second cell holds comodin21 from the divisa
     * node, and the third holds comodin22 followed by the comprobante's Moneda.
     */
    private PdfPTable DESCUENT() throws BadElementException, MalformedURLException, DocumentException, IOException {
        Node divisa = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:divisa");
        if (divisa == null) {
            divisa = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:divisa");
        }

        Element comprobante = xmlReader.getNodoComprobante();

        PdfPTable divisaPTable = new PdfPTable(1);
        divisaPTable.getDefaultCell().setPadding(0);
        divisaPTable.setWidthPercentage(100f);
        divisaPTable.addCell(defineTexto(introduceEtiquetaSiExiste(divisa, "comodin21", "", true), 1, COLOR_WHITE, COLOR_BLACK, 6, 0));



        PdfPTable monedaPTable = new PdfPTable(1);
        monedaPTable.getDefaultCell().setPadding(0);
        monedaPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        monedaPTable.setWidthPercentage(100f);
        // The label and the currency code are joined with no separator, so any space must come
        // from the comodin22 value.
        String title = introduceEtiquetaSiExiste(divisa, "comodin22", "", false);
        String moneda = introduceEtiquetaSiExiste(comprobante, "Moneda", "", false);
        monedaPTable.addCell(defineTextoGral(title + moneda, 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 5, 2, 0f, 0f, 0f, 0f));

        // The widths 700:100:100 put the two currency cells at the right edge; tipoCambio repeats
        // these widths so that the columns line up.
        PdfPTable table = new PdfPTable(3);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100f);
        table.setWidths(new int[]{700, 100, 100});

        // An empty string cell fills the wide left column so that the two currency cells land in
        // columns two and three.
        table.addCell("");
        table.addCell(divisaPTable);
        table.addCell(monedaPTable);

        return table;




    }

    /**
     * Adds a row of three empty cells with the same widths as DESCUENT, which gives a blank band
     * with the same column lines.
     */
    private PdfPTable tipoCambio() throws BadElementException, MalformedURLException, DocumentException, IOException {
        PdfPTable table = new PdfPTable(3);
        table.getDefaultCell().setPadding(0);
        table.setWidthPercentage(100f);
        table.setWidths(new int[]{700, 100, 100});

        table.addCell("");
        table.addCell("");
        table.addCell("");


        return table;
    }

    /**
     * Builds the lower block: the barcode on the left, and on the right a nested table with the
     * promissory text, the totals, the exchange-rate notes and the delivery and logistics lines.
     */
    private PdfPTable agregaCedula() throws BadElementException, MalformedURLException, DocumentException, IOException {

        Element comprobante = xmlReader.getNodoComprobante();

        // Only the node returned by getUniqueNode is shown in the tax row. Other cfdi:Traslado
        // entries do not appear.
        Node Traslado = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:Traslado");
        //Inicia primera parte

        String pagare = "Debo y pagaré incondicionalmente a la orden de Comercializadora Ejemplo, S. de R.L. de C.V. La cantidad de ";
        // The total and the currency are placed inside the promissory sentence as read, with no
        // number formatting.
        String total = introduceEtiquetaSiExiste(comprobante, "total", "", false);
        String moneda = introduceEtiquetaSiExiste(comprobante, "Moneda", "", false);
        String leyenda = "Valor de la mercancía recibida a mi entera satisfacción, de acuerdo con el artículo 173 de la Ley General de Títulos y Operaciones de Crédito. "
                + "Comercializadora Ejemplo tiene un código de ética, el cual regula el comportamiento y las relaciones entre los empleados de Comercializadora Ejemplo y sus clientes y proveedores. "
                + "Este código puede ser consultado, en www.comercializadora.example, en el apartado “the Coprorate Governance” Código de Ética.";

        //Tabla en donde se muestran los totales y los impuestos retenidos
        PdfPTable tableTotales = new PdfPTable(2);
        // Label and value columns of equal width. Each total or tax takes one row of two cells.
        tableTotales.setWidths(new int[]{500, 500});
        tableTotales.setWidthPercentage(100f);

        tableTotales.addCell(defineTextoBorde("Subtotal", 1, COLOR_WHITE, COLOR_BLACK, 8, 0));
        tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(comprobante, "subTotal", "$ ", false), 1, COLOR_WHITE, COLOR_BLACK, 8, 0));

        //si la factura lleva Impuestos
        tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(Traslado, "impuesto", "", false) + introduceEtiquetaSiExiste(Traslado, "tasa", "", false) + "%", 1, COLOR_WHITE, COLOR_BLACK, 8, 0));
        // The tax row shows the impuesto and tasa values joined, followed by "%", with the amount
        // beside them.
        tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(Traslado, "importe", "$ ", false), 1, COLOR_WHITE, COLOR_BLACK, 8, 0));


        // The tag name has no prefix. Each match adds a row whose label is prefixed with
        // "RETENCION" and whose amount is prefixed with "$ ".
        NodeList retenciones = getNodeList(xmlReader.getNodoComprobante(), "Retencion");
        for (int indiceRet = 0; indiceRet < retenciones.getLength(); indiceRet++) {
            Node retencion = retenciones.item(indiceRet);
            tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(retencion, "impuesto", "RETENCION\t", false), 1, COLOR_ROJO, COLOR_BLACK, 8, 0));
            tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(retencion, "importe", "$ ", false), 1, COLOR_WHITE, COLOR_BLACK, 8, 0));
        }

        tableTotales.addCell(defineTextoBorde("Total", 1, COLOR_WHITE, COLOR_BLACK, 8, 0));
        tableTotales.addCell(defineTextoBorde(introduceEtiquetaSiExiste(comprobante, "total", "$ ", false), 1, COLOR_WHITE, COLOR_BLACK, 8, 0));


        // Both color arguments are white here, unlike the visible cells that pass black second, so
        // the "aaa" text serves only as blank spacing below the total.
        tableTotales.addCell(defineTextoGral("aaa", 1, COLOR_WHITE, COLOR_WHITE, 5, 1, 8, 0, 0f, 0f, 0f, 0f));
        tableTotales.addCell(defineTextoGral("aaa", 1, COLOR_WHITE, COLOR_WHITE, 5, 1, 8, 0, 0f, 0f, 0f, 0f));




        // The widths 550:50:400 hold the promissory text, a blank gap and the totals table. The
        // later notes pass 3 as the column argument to span the full row.
        PdfPTable leyen = new PdfPTable(3);
        leyen.setWidthPercentage(100f);
        leyen.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        leyen.setWidths(new int[]{550, 50, 400});

        // This cell fills the first column, and the blank cell after it fills the 50-wide gap.
        leyen.addCell(defineTextoGral(pagare + total + moneda + leyenda, 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 8, 3, 0f, 0f, 0f, 0f));

        //agregar en blanco
        leyen.addCell(defineTextoGral("", 1, COLOR_WHITE, COLOR_BLACK, 5, 1, 8, 0, 0f, 0f, 0f, 0f));

        leyen.addCell(tableTotales);

        // The exchange-rate note is split over two cells spanning all three columns, so each part
        // starts a new line.
        leyen.addCell(defineTextoGral("LOS IMPORTES PODRAN SER PAGADOS CON EL EQUIVALENTE EN MONEDA NACIONAL MULTIPLICANDO EL IMPORTE TOTAL DE LA FACTURA POR "
                + "EL TIPO DE CAMBIO", 3, COLOR_WHITE, COLOR_BLACK, 5, 1, 8, 0, 0f, 0f, 0f, 0f));

        leyen.addCell(defineTextoGral("PUBLICADO POR EL BANCO DE MEXICO EN EL DIARIO OFICIAL DE LA FEDERACION EL DIA HABIL ANTERIOR A LA FECHA "
                + "DE PAGO, Y DE NO EXISTIR ESTE, EL ULTIMO PUBLICADO.", 3, COLOR_WHITE, COLOR_BLACK, 5, 1, 8, 0, 0f, 0f, 0f, 0f));

        leyen.addCell(defineTextoGral(" ", 3, COLOR_WHITE, COLOR_BLACK, 5, 1, 8, 0, 0f, 0f, 0f, 0f));


        // ENTREG is looked up again here because each builder reads its own nodes and keeps no
        // state between calls.
        Node ENTREG = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:ENTREG");
        if (ENTREG == null) {
            ENTREG = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:ENTREG");
        }

        // logist has no "cfdi:" fallback, unlike the other custom nodes.
        Node logist = getUniqueNode(xmlReader.getNodoComprobante(), "bisoft:logist");

        leyen.addCell(defineTextoGral(introduceEtiquetaSiExiste(ENTREG, "comodin7", "", false), 3, COLOR_WHITE, COLOR_BLACK, 6, 1, 8, 0, 0f, 0f, 0f, 0f));
        leyen.addCell(defineTextoGral(introduceEtiquetaSiExiste(logist, "comodin1", "", false), 3, COLOR_WHITE, COLOR_BLACK, 6, 0, 8, 0, 0f, 0f, 0f, 0f));

        PdfPTable tablaLeyenda = new PdfPTable(1);

        tablaLeyenda.setWidthPercentage(100f);
        tablaLeyenda.setWidths(new int[]{550});
        tablaLeyenda.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        tablaLeyenda.addCell(leyen);



        // The barcode takes 20% of the width on the left, and the legend takes 80% on the right.
        PdfPTable general = new PdfPTable(2);
        general.setWidthPercentage(100f);
        general.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        general.setWidths(new int[]{200, 800});
        // agregarCBB returns null when any of its steps throws.
        general.addCell(agregarCBB());
        general.addCell(tablaLeyenda);


        return general;
    }

    //Genera el codigo de barras bidimensional del comprobante
    private PdfPTable agregarCBB() {
        // Every exception is caught here, and the stack trace is printed. The caller then receives
        // null instead of a table.
        try {
            // The image is written to the system temporary directory and removed after it has been
            // loaded.
            String imagePath = System.getProperty("java.io.tmpdir") + "/";
            // The file name comes from the fecha attribute with ':' turned into '-', since colons
            // are not allowed in Windows file names. Two documents with the same fecha use the
            // same file name.
            String imageName = introduceEtiquetaSiExiste(xmlReader.getNodoComprobante(), "fecha", "", false).replace(':', '-') + ".gif";


            // These lookups use prefijo and prefijoTfd, so the barcode depends on setVersion
            // having run with the matching version.
            Node nodoEmisor = getUniqueNode(xmlReader.getNodoComprobante(), prefijo + "Emisor");
            String rfcEmisor = introduceEtiquetaSiExiste(nodoEmisor, "rfc", "", false).trim();
            
            Node nodoReceptor = getUniqueNode(xmlReader.getNodoComprobante(), prefijo + "Receptor");
            String rfcReceptor = introduceEtiquetaSiExiste(nodoReceptor, "rfc", "", false).trim();
            
            String totalComprobante = introduceEtiquetaSiExiste(xmlReader.getNodoComprobante(), "total", "", false).trim();
            // A total without a decimal point, such as "1060", has no decimals to read and is
            // padded as if they were zero.
            String entero = totalComprobante.split("\\.")[0];
            String decimal = totalComprobante.contains(".") ? totalComprobante.split("\\.")[1] : "";
            // Pads the integer part on the left to ten digits and the fractional part on the right
            // to six. "1060.5" becomes "0000001060.500000". Longer parts are left as they are.
            for (int i = entero.length(); i < 10; i++) {
                entero = "0" + entero;
            }
            for (int i = decimal.length(); i < 6; i++) {
                decimal = decimal + "0";
            }
            totalComprobante = entero + "." + decimal;


            Node nodoTimbreFiscalDigital = getUniqueNode(xmlReader.getNodoComprobante(), prefijoTfd + "TimbreFiscalDigital");
            String UUID = introduceEtiquetaSiExiste(nodoTimbreFiscalDigital, "UUID", "", false).trim();

            // The barcode text is a query of issuer RFC (re), receptor RFC (rr), fixed-width total
            // (tt) and UUID (id).
            String cfdiCBB = "?re=" + rfcEmisor + "&rr=" + rfcReceptor + "&tt=" + totalComprobante + "&id=" + UUID;
            // getCBBF is expected to write the image at this path, because the next line reads it
            // from there.
            GeneradorCBB.getCBBF(cfdiCBB, imagePath + imageName);
            Image imagen = Image.getInstance(imagePath + imageName);

            PdfPTable table = new PdfPTable(1);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

            table.addCell(imagen);

            //Elimina la imagen temporal
            new File(imagePath + imageName).delete();

            // The returned table holds only the barcode image, with no borders.
            return table;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the barcode cell receives null.
        return null;
    }

    
    /**
     * Builds the seals section: the CFDI seal, the SAT seal and the stamp's original string, each
     * under a label, then the closing notice.
     */
    private PdfPTable agregaOtros() throws BadElementException, MalformedURLException, DocumentException, IOException {



        // Uses the literal "tfd:" prefix, whatever setVersion chose.
        Node tfd = getUniqueNode(xmlReader.getNodoComprobante(), "tfd:TimbreFiscalDigital");
        // The fields are joined with '|' and framed by "||", as
        // "||version|UUID|FechaTimbrado|selloCFD|noCertificadoSAT||". Each value is trimmed first.
        String cadenaOriginal
                = "||" + introduceEtiquetaSiExiste(tfd, "version", "", false).trim() + "|"
                + introduceEtiquetaSiExiste(tfd, "UUID", "", false).trim() + "|"
                + introduceEtiquetaSiExiste(tfd, "FechaTimbrado", "", false).trim() + "|"
                + introduceEtiquetaSiExiste(tfd, "selloCFD", "", false).trim() + "|"
                + introduceEtiquetaSiExiste(tfd, "noCertificadoSAT", "", false).trim()
                + "||";

        // The original string goes in its own bordered cell built by defineTextoBordeL. It is
        // added after its label further down.
        PdfPCell rep = defineTextoBordeL(cadenaOriginal, 1, COLOR_WHITE, COLOR_BLACK, 5, 0);

        PdfPTable table = new PdfPTable(1);

        table.setWidthPercentage(100f);
        table.setWidths(new int[]{100});
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(defineTextoGral("SELLO DIGITAL DEL CFDI", 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 1, 3, 0f, 0f, 0f, 0f));

        // The seals are printed as read, in 5-point text inside a 0.3-point border on all four
        // sides.
        table.addCell(defineTextoGral(introduceEtiquetaSiExiste(tfd, "selloCFD", "", false), 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 1, 3, 0.3f, 0.3f, 0.3f, 0.3f));

        table.addCell(defineTextoGral("SELLO DEL SAT", 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 1, 3, 0f, 0f, 0f, 0f));
        table.addCell(defineTextoGral(introduceEtiquetaSiExiste(tfd, "selloSAT", "", false), 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 1, 3, 0.3f, 0.3f, 0.3f, 0.3f));


        table.addCell(defineTextoGral("CADENA ORIGINAL", 1, COLOR_WHITE, COLOR_BLACK, 5, 0, 1, 3, 0f, 0f, 0f, 0f));
        table.addCell(rep);
        table.addCell(defineTextoGral("Este documento es una representación impresa de un CFDI", 1, COLOR_WHITE, COLOR_BLACK, 6, 3, 5, 1, 0f, 0f, 0f, 0f));


        return table;

    }

    /**
     * Builds the footer row: a logo, a notice, and a partner logo found from the issuer RFC. When
     * the partner lookup fails at any step, a blank third cell is used instead.
     */
    private PdfPTable agregaPieDepagina() throws BadElementException, MalformedURLException, DocumentException, IOException {
        Image b1sat = null;
        // Each failed load moves on to the next location. The last location is only stored; it is
        // loaded by the try below.
        String ubicacionDeImagen = "C:/Documents and Settings/Administrador/Mis documentos/1. Historia del War/PDF/logob1/dorroren.jpg";
        try {
            b1sat = Image.getInstance(ubicacionDeImagen);
        } catch (Exception error) {
            ubicacionDeImagen = "C:/dorroren/img/dorroren.jpg";
            try {
                b1sat = Image.getInstance(ubicacionDeImagen);
            } catch (Exception error2) {
                ubicacionDeImagen = "http://facturador.example/pdf/logo/logo.jpg";
            }
        }
        // Loads whichever location is left, which loads it again if an earlier try already
        // succeeded. Any failure leaves b1sat as it was before this try.
        try {
            b1sat = Image.getInstance(ubicacionDeImagen);
            b1sat.scaleAbsolute(583, 40);

        } catch (Exception e) {
        }

        // The issuer is looked up with the "cfdi:" prefix first and without a prefix second.
        Node emisor = getUniqueNode(xmlReader.getNodoComprobante(), "cfdi:Emisor");
        if (emisor == null) {
            emisor = getUniqueNode(xmlReader.getNodoComprobante(), "Emisor");
        }
        // The RFC is trimmed and upper-cased before the partner lookup.
        String rfcEmisor = introduceEtiquetaSiExiste(emisor, "rfc", "", false).trim().toUpperCase();

        try {

            // getImageSocio.getImageSocio receives the RFC and the index location, and its result
            // becomes the partner file name under socioUrl.
            String nombreSocio = getImageSocio.getImageSocio(rfcEmisor, socioUrl + socioUrlXml);
            String urlImagenSocio = socioUrl + nombreSocio + ".jpg";
            URL ubicacionDeImagen2 = new URL(urlImagenSocio);
            Image imagenSocio = Image.getInstance(ubicacionDeImagen2);

            imagenSocio.setBorder(Rectangle.NO_BORDER);
            imagenSocio.scaleAbsolute(150, 60);

            // The widths 300:400:300 put the two logos at the sides and the notice in the middle.
            // A blank cell spanning three columns closes the row.
            PdfPTable table = new PdfPTable(3);
            table.setWidths(new int[]{300, 400, 300});
            table.setWidthPercentage(100f);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.addCell(b1sat);
            table.addCell(defineTextoGral("SELLO DIGITAL DE CFDI GENERADO POR FACTURADOR EJEMPLO", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 1, 0f, 0f, 0f, 0f));
            table.addCell(imagenSocio);
            table.addCell(defineTextoGral("", 3, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 1, 0f, 0f, 0f, 0f));
            return table;
        } catch (Exception e) {
            // Any failure in the partner lookup, the URL or the image load ends here. The row
            // keeps the same layout, with a blank third cell.
            PdfPTable table = new PdfPTable(3);
            table.setWidths(new int[]{300, 400, 300});
            table.setWidthPercentage(100f);
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.addCell(b1sat);
            table.addCell(defineTextoGral("SELLO DIGITAL DE CFDI GENERADO POR FACTURADOR EJEMPLO", 1, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 1, 0f, 0f, 0f, 0f));
            table.addCell(" ");
            table.addCell(defineTextoGral("", 3, COLOR_WHITE, COLOR_BLACK, 6, 0, 1, 1, 0f, 0f, 0f, 0f));
            return table;
        }


    }

    /**
     * The file is created or overwritten at the given path before anything is written. The writer
     * must be attached before buildPdfStructure opens the document.
     */
    @Override
    public void guardaDocumento(String url) throws Exception {
        FileOutputStream salida = new FileOutputStream(url);
        try {
            PdfWriter.getInstance(this.documentoPDF, salida);
            buildPdfStructure();
        } finally {
            // The stream is closed even when building throws. A failed build can therefore leave a
            // partial file at the path.
            salida.close();
        }
    }

    /**
     * Returns the Document that init created, so the result of this call changes after each setter
     * call.
     */
    public Document getDocumentoPDF() {
        return this.documentoPDF;
    }

    /**
     * Builds a HeaderFooter around a 4-point Helvetica notice. The false argument turns off page
     * numbering.
     */
    private HeaderFooter getFooter() {
        // This is a 4 pt Helvetica notice. buildPdfStructure adds its paragraph in the body, where
        // the call stands, so the border set below is not drawn.
        Paragraph paragraph = new Paragraph("ESTE DOCUMENTO ES UNA IMPRESION DE UN COMPROBANTE FISCAL DIGITAL", FontFactory.getFont("Helvetica", 4, Font.NORMAL, COLOR_BLACK));
        HeaderFooter headerFooter = new HeaderFooter(paragraph, false);
        headerFooter.setBorderWidth(1);
        return headerFooter;
    }

    /**
     * Same as the three-argument overload, except that dtoImagen keeps its earlier value.
     */
    public void setDocumentoXml(byte[] documentoXml, File archivoXsl) throws ParserConfigurationException, SAXException, IOException {
        this.xmlReader = new XmlReader(documentoXml);
        this.xslt = archivoXsl;
        init();
    }
}
