package com.dorroren.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.IOException;

//Genera el codigo de barras bidimensional (CBB) del comprobante
public class GeneradorCBB {

    //Escribe el texto como codigo QR en una imagen GIF en la ruta indicada
    public static void getCBBF(String texto, String ruta) throws WriterException, IOException {
        BitMatrix matriz = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, 200, 200);
        MatrixToImageWriter.writeToFile(matriz, "gif", new File(ruta));
    }
}
