#!/usr/bin/env bash
# Builds the plug-in and runs the example program pruebas, as the host would, on the sample CFDI.
# pruebas reads D:/DEMO/CFDI/...; off Windows that path is relative to its working folder,
# target/ejemplo. The facturador stand-in (stubs/Facturador.java) serves the footer images
# through the JVM's HTTP proxy while pruebas runs.
set -eu
cd "$(dirname "$0")/.."
puerto=${PUERTO_FACTURADOR:-8089}

mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p "target/ejemplo/D:/DEMO/CFDI"
cp "ejemplo/Cliente Demo-Serv Maquila 31DIC12.csv.xml" "target/ejemplo/D:/DEMO/CFDI/"

java stubs/Facturador.java "$puerto" stubs/facturador &
facturador=$!
trap 'kill $facturador' EXIT
for intento in $(seq 100); do
    (echo > "/dev/tcp/127.0.0.1/$puerto") 2>/dev/null && break
    sleep 0.2
done

clases="$PWD/target/classes:$(cat target/classpath.txt)"
cd target/ejemplo
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$puerto" -cp "$clases" com.dorroren.plugins.pruebas
