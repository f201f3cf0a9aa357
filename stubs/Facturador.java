/*
 * Stand-in for the facturador web server, which can't be had here. It serves the files of a
 * folder by the request's path: pdf/logo/logo.jpg, pdf/socios/xmlsocios.xml and the partners'
 * images (blank placeholders). The plug-in's URLs stay as written: point the JVM's HTTP proxy at
 * this server (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) and it receives their requests.
 *
 * Run: java stubs/Facturador.java <port> <folder>
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Facturador {

    public static void main(String[] args) throws Exception {
        int puerto = Integer.parseInt(args[0]);
        Path carpeta = Paths.get(args[1]);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", intercambio -> {
            // A proxied request names the whole URL; only its path picks the file.
            Path archivo = carpeta.resolve(intercambio.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(archivo)) {
                byte[] contenido = Files.readAllBytes(archivo);
                intercambio.sendResponseHeaders(200, contenido.length);
                try (OutputStream salida = intercambio.getResponseBody()) {
                    salida.write(contenido);
                }
            } else {
                intercambio.sendResponseHeaders(404, -1);
            }
            intercambio.close();
            System.out.println(intercambio.getRequestURI() + " " + intercambio.getResponseCode());
        });
        servidor.start();
        System.out.println("Facturador en 127.0.0.1:" + puerto);
    }
}
