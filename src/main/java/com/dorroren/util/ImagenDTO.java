package com.dorroren.util;

//Imagen que el host entrega junto con el documento XML; el plug-in solo la conserva
public class ImagenDTO {
}
