/*
 * Checks the number-to-words conversion one group of three digits at a time. Each group starts
 * with a capital letter and is followed by its scale word, and an all-zero group adds nothing.
 */
package com.dorroren.plugins.pdf.implementacion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConverterTest {

    @Test
    public void cadaGrupoDeTresCifrasSeEscribeConSuPalabra() {
        assertEquals("Cuarenta y cinco", Converter.convertNumberToLetter("45"));
        assertEquals("Un mil Quinientos", Converter.convertNumberToLetter("1500"));
        assertEquals("Cinco mil", Converter.convertNumberToLetter("5000"));
        // In "1000500" the thousands group is 000, so "Un millon" runs straight into "Quinientos"
        // with no "mil".
        assertEquals("Un millon Quinientos", Converter.convertNumberToLetter("1000500"));
        // A millions group above one takes the plural "millones".
        assertEquals("Dos millones Quinientos mil", Converter.convertNumberToLetter("2500000"));
        assertEquals("Ciento veintitres millones Cuatrocientos cincuenta y seis mil Setecientos ochenta y nueve",
                Converter.convertNumberToLetter("123456789"));
        // Con ceros a la izquierda, el grupo de millones se lee por su valor.
        assertEquals("Quinientos mil", Converter.convertNumberToLetter("000500000"));
        assertEquals("Un millon Quinientos mil", Converter.convertNumberToLetter("001500000"));
    }
}
