/*
 * Builds iText table cells (PdfPCell) with a Helvetica paragraph and a fixed mix of background,
 * borders, alignment, colspan and padding, and turns DOM attribute values into labelled text. Most
 * cell families come as short overloads that fill in defaults (colspan 1, COLOR_WHITE background,
 * COLOR_BLACK text, size 7) and pass them to a full form, which creates a fresh cell each time.
 * Overloads in one family do not always give the same layout, so which arity a caller uses can
 * change alignment or borders. The class keeps no instance state; the static colors are the only
 * shared values. Two helpers read node values through inherited XmlTools lookups to build label
 * strings, and isEmpty checks whether a node carries any non-blank attribute.
 */
package com.dorroren.plugins.pdf.util;

import com.dorroren.util.XmlTools;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfCell;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Color;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Extends XmlTools for getNodeProperty and getAttributeValue, which the label helpers near the end
 * call; subclasses reach every builder through protected access.
 */
public class WHB971211HA9_PdfTools extends XmlTools
{
    /**
     * Colores que se utilizan para la generacion de las celdas.
     */
    public static final Color COLOR_WHITE               = new Color( 255, 255, 255 );
    /**
     * Same RGB as COLOR_WHITE, kept as a separate name so callers can refer to it independently.
     */
    public static final Color COLOR_B1                  = new Color( 255, 255, 255 );
    public static final Color COLOR_GOLDEN              = new Color( 255, 215, 0 );
    public static final Color COLOR_DARKGOLDENROD2      = new Color( 238, 173, 14 );
    /**
     * Not pure black (25,25,25); it is the default text color in most short overloads below.
     */
    public static final Color COLOR_BLACK               = new Color( 25, 25, 25 );
    public static final Color COLOR_VINO               = new Color( 2583500 );
    public static final Color COLOR_GRAY                = new Color(  184,184,184 );
    public static final Color COLOR_GRAY_BLUE           = new Color(  165,186,216 );
    public static final Color COLOR_DARK_GRAY_BLUE      = new Color(  46, 73, 114 );
    /**
     * Uses the single-int Color constructor, which reads red, green and blue from the low 24 bits
     * and always yields an opaque color, like the hex constants further down.
     */
    public static final Color COLOR_LIGHT_GRAY          = new Color(  14079702 );
    public static final Color COLOR_LIGHT_GREEN         = new Color(  231,237,245 );
    public static final Color COLOR_RED                 = new Color(  255,0,0 );
    /**
     * Same color as COLOR_RED, written as a packed hex int instead of three components.
     */
    public static final Color COLOR_ROJO                = new Color( 0xFF0000 );
    /**
     * Carriage return plus line feed, the same sequence the Element label helper appends literally
     * when a line break is requested.
     */
    public static final String NUEVA_LINEA              = "\r\n";
    /**
     * A tab character despite the name.
     */
    public static final String LINEA                    = "\t";
    public static final Color COLOR_ORANGE              = new Color(  0xFDF3F2 );
    public static final Color COLOR_YELLOW              = new Color( 0xF4D0CE );
    public static final Color COLOR_BLUE_C              = new Color( 0x0000cd );
    public static final Color COLOR_ROSA                = new Color(  14, 40, 20 );

    /**
     * Full form with a float font size; Java picks it only when the caller passes a float size,
     * because the int overload further down is more specific for int literals. Unlike that
     * overload it leaves the border color at the PdfPCell default and sets no padding.
     */
    protected PdfPCell defineTextoGral(String texto, int colspan, Color background, Color fontColor,
            float fontSize, int fontStyle, int Valign, int Halign, float bordeLeft, float bordeTop,
             float bordeRight, float borderBottom )
     {
         // A new cell per call, so callers can change the returned cell without affecting others.
         PdfPCell celda = new PdfPCell();
         celda.setBackgroundColor(background);
         celda.setColspan(colspan);
         celda.setVerticalAlignment(Valign);
         celda.setHorizontalAlignment(Halign);
         // Each side is set on its own; passing 0 hides that side, e.g. (0,0,0,1) draws only a
         // bottom rule.
         celda.setBorderWidthLeft(bordeLeft);
         celda.setBorderWidthTop(bordeTop);
         celda.setBorderWidthRight(bordeRight);
         celda.setBorderWidthBottom(borderBottom);
         // Helvetica is one of the standard PDF fonts, so FontFactory can supply it without
         // loading a font file; fontStyle takes Font constants such as Font.BOLD or Font.NORMAL.
         celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
         return celda;
     }

    /**
     * One-argument shortcut: colspan 1, white background, COLOR_BLACK text, size 7, style 0 (the
     * value of Font.NORMAL).
     */
    protected PdfPCell defineTexto(String texto)
   {
        // Six arguments with an int colspan second resolve to the colspan overload below, not the
        // five-argument one.
        return defineTexto( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, 0);
    }

    protected PdfPCell defineTexto(String texto, Color background)
   {
        return defineTexto( texto, 1, background, COLOR_BLACK, 7, 0);
    }

    protected PdfPCell defineTexto(String texto, Color background, Color fontColor)
   {
        return defineTexto( texto, 1, background, fontColor, 7, 0);
    }

    /**
     * Borderless, top-aligned cell; horizontal alignment is never set, so text keeps the PdfPCell
     * default.
     */
    protected PdfPCell defineTexto(String texto, int colspan, Color background, Color fontColor, float fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        // The white border color only shows if borders are turned back on for this cell later,
        // since the line before removes them.
        celda.setBorderColor(COLOR_WHITE);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same as the colspan form but without a colspan call (cell keeps the default span) and
     * without the white border color.
     */
    protected PdfPCell defineTexto(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Every short defineTextoBold overload forces Font.BOLD, whatever style the full forms would
     * otherwise allow.
     */
    protected PdfPCell defineTextoBold(String texto)
    {
        return defineTextoBold( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.BOLD);
    }

    protected PdfPCell defineTextoBold(String texto, Color background)
    {
        return defineTextoBold( texto, 1, background, COLOR_BLACK, 7, Font.BOLD);
    }

    protected PdfPCell defineTextoBold(String texto, Color background, Color fontColor)
    {
        return defineTextoBold( texto, 1, background, fontColor, 7, Font.BOLD);
    }

    /**
     * Bold shortcuts land here and the text is right-aligned; e.g. defineTextoBold("Total") gives
     * a borderless, right-aligned, bold size-7 cell spanning one column.
     */
    protected PdfPCell defineTextoBold(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_RIGHT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * The five-argument form centers instead, so defineTextoBold("Total", COLOR_WHITE,
     * COLOR_BLACK, 7, Font.BOLD) is centered while the one-argument call above is right-aligned.
     */
    protected PdfPCell defineTextoBold(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * The only one-argument shortcut here that defaults the text color to COLOR_GRAY; the
     * two-argument form uses COLOR_BLACK.
     */
    protected PdfPCell defineTextoR(String texto)
    {
        return defineTextoR( texto, 1, COLOR_WHITE, COLOR_GRAY, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoR(String texto, Color background)
    {
        return defineTextoR( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoR(String texto, Color background, Color fontColor)
    {
        return defineTextoR( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Borderless, top-aligned and right-aligned; suited to numeric columns whose digits should
     * line up on the right.
     */
    protected PdfPCell defineTextoR(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_RIGHT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same layout as the colspan form, leaving colspan at its default.
     */
    protected PdfPCell defineTextoR(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_RIGHT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

     /**
      * Passing 7 and Font.NORMAL as int literals selects the int-size full form below, which draws
      * borders in COLOR_BLACK; the float-size form at the top would leave the border color unset.
      */
     protected PdfPCell defineTextoGral(String texto, float bordeLeft, float bordeTop, float bordeRight,
        float borderBottom)
   {
        return defineTextoGral(texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL,
            PdfCell.ALIGN_TOP , PdfCell.ALIGN_LEFT, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Top-left shortcut calls arrive here; all four border widths come from the caller, and the
     * border color is set before the widths so any nonzero side is drawn black.
     */
    protected PdfPCell defineTextoGral(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle, int Valign, int Halign, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBorderColor(COLOR_BLACK);
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(Valign);
        celda.setHorizontalAlignment(Halign);
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same as the form above plus one padding value applied to all four sides; the int is widened
     * to float for setPadding.
     */
    protected PdfPCell defineTextoGral(String texto, int colspan, int padding, Color background, Color fontColor,
            int fontSize, int fontStyle, int Valign, int Halign, float bordeLeft, float bordeTop,
             float bordeRight, float borderBottom )
     {
         PdfPCell celda = new PdfPCell();
         celda.setBorderColor(COLOR_BLACK);
         celda.setBackgroundColor(background);
         celda.setColspan(colspan);
         // Padding is set before the alignment and text so that the one value covers every side; a
         // later per-side padding call on the returned cell would override just that side.
         celda.setPadding(padding);
         celda.setVerticalAlignment(Valign);
         celda.setHorizontalAlignment(Halign);
         celda.setBorderWidthLeft(bordeLeft);
         celda.setBorderWidthTop(bordeTop);
         celda.setBorderWidthRight(bordeRight);
         celda.setBorderWidthBottom(borderBottom);
         celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
         return celda;
     }

    /**
     * Centered family; all short forms end in the colspan form with Font.NORMAL.
     */
    protected PdfPCell defineTextoC(String texto)
   {
        return defineTextoC( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoC(String texto, Color background)
   {
        return defineTextoC( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoC(String texto, Color background, Color fontColor)
   {
        return defineTextoC( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoC(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setColspan(colspan);
        // Zero top and bottom padding lets stacked centered rows sit tight; left and right padding
        // stay at the default.
        celda.setPaddingTop(0);
        celda.setPaddingBottom(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Only one short form exists here; it keeps the default border because it delegates to the
     * colspan version.
     */
    protected PdfPCell defineTextoBC(String texto, Color background, Color fontColor)
   {
        return defineTextoBC( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Middle- and center-aligned with the cell's default border left in place.
     */
    protected PdfPCell defineTextoBC(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same alignment as the colspan form but borderless, so switching between these overloads also
     * turns the frame on or off.
     */
    protected PdfPCell defineTextoBC(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Short forms all end in the colspan version, producing thin side lines only.
     */
    protected PdfPCell defineTextoSB(String texto)
    {
        return defineTextoSB( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoSB(String texto, Color background)
    {
        return defineTextoSB( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoSB(String texto, Color background, Color fontColor)
    {
        return defineTextoSB( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoSB(String texto, int colspan, Color background, Color fontColor, float fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        // Top and bottom at 0 with 0.05 on left and right: cells stacked in a column form
        // continuous vertical lines with no horizontal rules between rows.
        celda.setBorderWidthBottom(0);
        celda.setBorderWidthTop(0);
        celda.setBorderWidthLeft(0.05F);
        celda.setBorderWidthRight(0.05F);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Only the bottom border is removed here; top, left and right keep their default widths,
     * unlike the colspan form.
     */
    protected PdfPCell defineTextoSB(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorderWidthBottom(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

     /**
      * Like defineTextoSB but the colspan form centers the text both ways.
      */
     protected PdfPCell defineTextoSBL(String texto)
    {
        return defineTextoSBL( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoSBL(String texto, Color background)
    {
        return defineTextoSBL( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoSBL(String texto, Color background, Color fontColor)
    {
        return defineTextoSBL( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Thin vertical side lines, no top or bottom, text in the middle and center of the cell.
     */
    protected PdfPCell defineTextoSBL(String texto, int colspan, Color background, Color fontColor, float fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setBorderWidthBottom(0);
        celda.setBorderWidthTop(0);
        celda.setBorderWidthLeft(0.05F);
        celda.setBorderWidthRight(0.05F);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment( PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Keeps top, left and right borders at default width, removing only the bottom, and centers
     * the text.
     */
    protected PdfPCell defineTextoSBL(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorderWidthBottom(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment( PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * This family's full form takes no background, so the one-argument shortcut leaves the
     * background unset.
     */
    protected PdfPCell defineTextoCantidad(String texto)
    {
        return defineTextoCantidad( texto, 1, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoCantidad(String texto, Color background)
    {
        // The background is applied after building because the colspan form has no background
        // parameter.
        PdfPCell celda = defineTextoCantidad( texto, 1, COLOR_BLACK, 7, Font.NORMAL);
        celda.setBackgroundColor(background);
        return celda;
    }

    protected PdfPCell defineTextoCantidad(String texto, Color background, Color fontColor)
    {
        // The caller's font color is passed through; the background is again set afterwards.
        PdfPCell celda = defineTextoCantidad( texto, 1, fontColor, 7, Font.NORMAL);
        celda.setBackgroundColor(background);
        return celda;
    }

    /**
     * Thin 0.05 side lines with no top or bottom border, top-aligned and centered horizontally,
     * for quantity columns that run down a table.
     */
    protected PdfPCell defineTextoCantidad(String texto, int colspan, Color fontColor, float fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setColspan(colspan);
        celda.setBorderWidthBottom(0);
        celda.setBorderWidthTop(0);
        celda.setBorderWidthLeft(0.05F);
        celda.setBorderWidthRight(0.05F);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Takes the background directly and removes only the bottom border, so the other three sides
     * keep their default width.
     */
    protected PdfPCell defineTextoCantidad(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorderWidthBottom(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * The one-argument shortcut is bold; the two- and three-argument shortcuts use Font.NORMAL.
     */
    protected PdfPCell defineTextoBorde(String texto)
    {
        return defineTextoBorde( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.BOLD);
    }

    protected PdfPCell defineTextoBorde(String texto, Color background)
    {
        return defineTextoBorde( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoBorde(String texto, Color background, Color fontColor)
    {
        return defineTextoBorde( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Keeps the default full border, top alignment and default horizontal alignment; only
     * background, span and text are customized.
     */
    protected PdfPCell defineTextoBorde(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same framed cell as the colspan form, leaving colspan at its default.
     */
    protected PdfPCell defineTextoBorde(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    protected PdfPCell defineTextoBordeL(String texto)
    {
        return defineTextoBordeL( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.BOLD);
    }

    protected PdfPCell defineTextoBordeL(String texto, Color background)
    {
        return defineTextoBorde( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoBordeL(String texto, Color background, Color fontColor)
    {
        return defineTextoBordeL( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Framed cell with text forced to the left and top.
     */
    protected PdfPCell defineTextoBordeL(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same left-aligned framed cell without a colspan call.
     */
    protected PdfPCell defineTextoBordeL(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * As with defineTextoBorde, the one-argument form is bold and the others normal.
     */
    protected PdfPCell defineTextoBordeR(String texto)
    {
        return defineTextoBordeR( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.BOLD);
    }

    protected PdfPCell defineTextoBordeR(String texto, Color background)
    {
        return defineTextoBordeR( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTextoBordeR(String texto, Color background, Color fontColor)
    {
        return defineTextoBordeR( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Framed cell with right-aligned text, for amounts inside a bordered table.
     */
    protected PdfPCell defineTextoBordeR(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_RIGHT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Right-aligned framed cell leaving colspan at its default.
     */
    protected PdfPCell defineTextoBordeR(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_RIGHT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Short forms lead to the colspan version, giving a framed, centered heading cell.
     */
    protected PdfPCell defineTitulo(String texto)
   {
        return defineTitulo( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTitulo(String texto, Color background)
   {
        return defineTitulo( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTitulo(String texto, Color background, Color fontColor)
   {
        return defineTitulo( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Keeps the default border and centers horizontally at the top.
     */
    protected PdfPCell defineTitulo(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP);
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * This form removes the border and sets no horizontal alignment, so it looks different from
     * the colspan form above.
     */
    protected PdfPCell defineTitulo(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Short forms lead to the colspan version with left alignment.
     */
    protected PdfPCell defineTituloL(String texto)
   {
        return defineTituloL( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTituloL(String texto, Color background)
   {
        return defineTituloL( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTituloL(String texto, Color background, Color fontColor)
   {
        return defineTituloL( texto, 1, background, fontColor, 7, Font.NORMAL);
    }

    /**
     * Framed heading with left-aligned text at the top.
     */
    protected PdfPCell defineTituloL(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP);
        celda.setHorizontalAlignment(PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    protected PdfPCell defineTituloL(String texto, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorder(Rectangle.NO_BORDER);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment(PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * The shortcuts here only vary background; text color, size and style are fixed.
     */
    protected PdfPCell defineTop(String texto)
   {
        return defineTop( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTop(String texto, Color background)
   {
        return defineTop( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineTop(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        // Only the top border is removed; left, right and bottom keep default width, so stacked
        // cells do not draw a double line between rows.
        celda.setBorderWidthTop(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment( PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Removes the top and left borders in the full form.
     */
    protected PdfPCell defineBot(String texto)
   {
        return defineBot( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineBot(String texto, Color background)
   {
        return defineBot( texto, 1, background, COLOR_BLACK, 7, Font.NORMAL);
    }

    protected PdfPCell defineBot(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        // With top and left removed, a row of these cells shares one vertical line between
        // neighbours, and stacked rows share one horizontal line.
        celda.setBorderWidthTop(0);
        celda.setBorderWidthLeft(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment( PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    protected PdfPCell defineBot2(String texto)
   {
        return defineBot2( texto, 1, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL);
    }

    /**
     * Removes top, left and right, leaving only the bottom border as an underline beneath the
     * text.
     */
    protected PdfPCell defineBot2(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle)
    {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setColspan(colspan);
        celda.setBorderWidthTop(0);
        celda.setBorderWidthLeft(0);
        celda.setBorderWidthRight(0);
        celda.setVerticalAlignment(PdfCell.ALIGN_TOP );
        celda.setHorizontalAlignment( PdfCell.ALIGN_LEFT );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }


     /**
      * Shortcut passing colspan 1, white, COLOR_BLACK text, a white border color, size 7 and
      * normal style along with the caller's four border widths.
      */
     protected PdfPCell defineTextBorde(String texto, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        return defineTextBorde(texto, 1, COLOR_WHITE, COLOR_BLACK, COLOR_WHITE, 7, Font.NORMAL, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Sets the four side widths, span and middle vertical alignment before attaching the text;
     * horizontal alignment stays at the default.
     */
    protected PdfPCell defineTextBorde(String texto, int colspan, Color background, Color fontColor, Color borderColor, int fontSize, int fontStyle, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Same idea as defineTextBorde but the shortcut spans two columns by default.
     */
    protected PdfPCell defineTextBorde2(String texto, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        return defineTextBorde2(texto, 2, COLOR_WHITE, COLOR_BLACK, 7, Font.NORMAL, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Per-side border widths with middle vertical alignment and the default horizontal alignment.
     */
    protected PdfPCell defineTextBorde2(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

     /**
      * The shortcut passes COLOR_WHITE as the border color, so any nonzero width it receives draws
      * a white line.
      */
     protected PdfPCell defineTextBordeC(String texto, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        return defineTextBordeC(texto, 1, COLOR_WHITE, COLOR_BLACK, COLOR_WHITE, 7, Font.NORMAL, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Per-side widths plus an explicit border color, centered both ways.
     */
    protected PdfPCell defineTextBordeC(String texto, int colspan, Color background, Color fontColor, Color Borde, int fontSize, int fontStyle, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setBorderColor(Borde);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment( PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * The shortcut defaults to font size 5, smaller than the size 7 used elsewhere.
     */
    protected PdfPCell defineTextBordeCS(String texto, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        return defineTextBordeCS(texto, 1, COLOR_WHITE, COLOR_BLACK, 5, Font.NORMAL, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Per-side widths, centered both ways, background left unset.
     */
    protected PdfPCell defineTextBordeCS(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment( PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

     /**
      * The shortcut defaults the background to COLOR_LIGHT_GRAY, giving shaded header or total
      * cells.
      */
     protected PdfPCell defineTextBordeC2(String texto, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        return defineTextBordeC2(texto, 1, COLOR_LIGHT_GRAY, COLOR_BLACK, 7, Font.NORMAL, bordeLeft, bordeTop, bordeRight, borderBottom);
    }

    /**
     * Per-side widths on a colored background, centered both ways.
     */
    protected PdfPCell defineTextBordeC2(String texto, int colspan, Color background, Color fontColor, int fontSize, int fontStyle, float bordeLeft, float bordeTop, float bordeRight, float borderBottom)
   {
        PdfPCell celda = new PdfPCell();
        celda.setBackgroundColor(background);
        celda.setBorderWidthLeft(bordeLeft);
        celda.setBorderWidthTop(bordeTop);
        celda.setBorderWidthRight(bordeRight);
        celda.setBorderWidthBottom(borderBottom);
        celda.setColspan(colspan);
        celda.setVerticalAlignment(PdfCell.ALIGN_MIDDLE);
        celda.setHorizontalAlignment( PdfCell.ALIGN_CENTER );
        celda.setPhrase(new Paragraph(texto, FontFactory.getFont("Helvetica", fontSize, fontStyle, fontColor) ));
        return celda;
    }

    /**
     * Returns "" when the lookup is empty; otherwise label, a space only if the label is
     * non-empty, the value, then CRLF or one space. E.g. label "Folio:", value "123", no break
     * gives "Folio: 123 ". isEmpty is called on the lookup result, so a null result would throw
     * NullPointerException.
     */
    protected String introduceEtiquetaSiExiste(Element element, String parametro, String etiqueta, boolean saltoDeLinea)
    {
        // getNodeProperty is called twice, once for the test and once for the text, so both reads
        // see the same element and parameter.
        return ( ! getNodeProperty(element,parametro).isEmpty() ) ? ( ( etiqueta + ( etiqueta.isEmpty() ? "" : " " ) + getNodeProperty(element,parametro)+ ( saltoDeLinea ? "\r\n" : " " ) ) ) : "";
    }

    /**
     * The Node version joins label and value with no separator (both branches of the inner
     * conditional give ""), and ends with CRLF or two spaces; "Folio:" and "123" without a break
     * give "Folio:123  ".
     */
    protected String introduceEtiquetaSiExiste(Node nodo, String parametro, String etiqueta, boolean saltoDeLinea)
    {
        return ( ! getAttributeValue( nodo, parametro ).isEmpty() ) ? ( etiqueta + ( etiqueta.isEmpty() ? "" : "" ) + getAttributeValue( nodo, parametro )+ ( saltoDeLinea ? "\r\n" : "  " ) ) : "";
    }

    /**
     * True for a null node, or when no attribute has non-blank text after trimming; child elements
     * and the node's own text are not checked.
     */
    protected boolean isEmpty( Node nodo )
    {
        if( nodo == null )
            return true;

        // Se obtiene la lista de atributos del nodo recibido.
        NamedNodeMap atributos = nodo.getAttributes();

        // Stops at the first attribute with content, so one filled attribute makes the whole node
        // non-empty.
        for( int indiceAtributo = 0; indiceAtributo < atributos.getLength(); indiceAtributo++ )
        {
            // Obtenemos el contenido del atributo.
            String item = atributos.item(indiceAtributo).getTextContent().trim();

            // Se verifica si el atributo contiene información.
            if( item != null && !item.isEmpty() )
                return false;
        }

        // Reached when the node has no attributes at all or every attribute value is blank after
        // trim.
        return true;
    }

}
