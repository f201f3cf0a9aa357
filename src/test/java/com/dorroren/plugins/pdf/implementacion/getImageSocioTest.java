/*
 * Writes a two-entry partner list to a temp file once for the whole class, then checks the lookup
 * by RFC for both a listed and an unlisted RFC.
 */
package com.dorroren.plugins.pdf.implementacion;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class getImageSocioTest {

    private static String listaDeSocios;

    @BeforeClass
    public static void escribeLaLista() throws IOException {
        File lista = File.createTempFile("xmlsocios", ".xml");
        lista.deleteOnExit();
        Files.write(lista.toPath(), ("<socios><socio rfc=\"AAA010101AA1\" nombre=\"SocioNorte\"/>"
                + "<socio rfc=\"BBB020202BB2\" nombre=\"SocioSur\"/></socios>").getBytes(StandardCharsets.UTF_8));
        // The list is passed as a file URI because getImageSocio hands it to
        // DocumentBuilder.parse(String), which expects a URI.
        listaDeSocios = lista.toURI().toString();
    }

    @Test
    public void elRfcDeLaListaDaElNombreDeSuSocio() throws Exception {
        // The test asks for the second entry so the search has to go past the first one.
        assertEquals("SocioSur", getImageSocio.getImageSocio("BBB020202BB2", listaDeSocios));
    }

    @Test(expected = IOException.class)
    public void unRfcFueraDeLaListaFalla() throws Exception {
        getImageSocio.getImageSocio("CCC030303CC3", listaDeSocios);
    }
}
