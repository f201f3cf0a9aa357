/*
 * Runs the pruebas entry point on a copied sample CFDI and checks both what it prints and the PDF
 * it saves. System.out is swapped for an in-memory buffer before each test and put back after it,
 * so the assertions read exactly what the code printed.
 */
package com.dorroren.plugins;

import static org.junit.Assert.assertTrue;

import com.dorroren.plugins.pdf.implementacion.LectorPdf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

//Corre desde la carpeta de trabajo de las pruebas, donde D:/DEMO/CFDI/ es una ruta relativa
public class PruebasTest {

    private final ByteArrayOutputStream impreso = new ByteArrayOutputStream();
    private PrintStream salidaOriginal;

    @Before
    public void capturaLaSalida() {
        salidaOriginal = System.out;
        // Autoflush is on so each println reaches the buffer before the assertions read it.
        System.setOut(new PrintStream(impreso, true));
    }

    @After
    public void devuelveLaSalida() {
        System.setOut(salidaOriginal);
    }

    @Test
    public void elEjemploGuardaElPdfJuntoAlXml() throws Exception {
        File carpeta = new File(pruebas.URL_XML);
        carpeta.mkdirs();
        // The expected PDF name is this XML name with ".csv.xml" dropped, "WHB971211HA9" put in
        // front and ".pdf" added, as the assertions below check.
        Files.copy(LectorPdf.cfdiDeEjemplo(), new File(carpeta, "Cliente Demo-Serv Maquila 31DIC12.csv.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        File pdf = new File(carpeta, "WHB971211HA9Cliente Demo-Serv Maquila 31DIC12.pdf");
        // Removing any earlier PDF means the read below only succeeds if main wrote the file in
        // this run.
        pdf.delete();

        pruebas.main(new String[0]);

        assertTrue(impreso.toString().contains("PDF guardado en:\nD:/DEMO/CFDI/WHB971211HA9Cliente Demo-Serv Maquila 31DIC12.pdf"));
        String texto = LectorPdf.texto(Files.readAllBytes(pdf.toPath()));
        assertTrue(texto.contains("A 1234"));
        assertTrue(texto.contains("AD662D33-6934-459C-A128-BDF0393E0F44"));
    }

    @Test
    public void imprimeDondeSeCargaLaClase() {
        new pruebas().imprimeUbicacion();
        String esperado = "com.dorroren.plugins.pruebas is loaded from " + pruebas.class.getProtectionDomain().getCodeSource().getLocation();
        assertTrue(impreso.toString().startsWith(esperado));
        assertTrue(esperado.contains("classes"));
    }
}
