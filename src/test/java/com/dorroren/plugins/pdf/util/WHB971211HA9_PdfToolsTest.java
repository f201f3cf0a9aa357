/*
 * Checks that the short cell helpers keep the requested alignment and background colour.
 */
package com.dorroren.plugins.pdf.util;

import static org.junit.Assert.assertEquals;

import com.lowagie.text.Element;

import org.junit.Test;

public class WHB971211HA9_PdfToolsTest {

    private final WHB971211HA9_PdfTools herramientas = new WHB971211HA9_PdfTools();

    @Test
    public void lasFormasCortasRespetanElFondoYLaAlineacion() {
        assertEquals(Element.ALIGN_RIGHT, herramientas.defineTextoBordeR("1,060.00", WHB971211HA9_PdfTools.COLOR_GRAY).getHorizontalAlignment());
        assertEquals(WHB971211HA9_PdfTools.COLOR_GRAY, herramientas.defineTextoCantidad("4", WHB971211HA9_PdfTools.COLOR_GRAY).getBackgroundColor());
        // When a second colour is given, the first one still becomes the background.
        assertEquals(WHB971211HA9_PdfTools.COLOR_GRAY, herramientas.defineTextoCantidad("4", WHB971211HA9_PdfTools.COLOR_GRAY, WHB971211HA9_PdfTools.COLOR_RED).getBackgroundColor());
    }
}
