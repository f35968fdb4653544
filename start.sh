#!/usr/bin/env bash
# Starts the app as a phone would: the stub server (stubs/stubserver) on this machine, then the
# manifest's launcher activity under Robolectric with dmb.host pointing at that server. Pictures of
# the screens it reaches go to target/screens/; it stops by itself.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8090}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubserver.StubServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 2
mvn -B test -Dtest=AppStart -Ddmb.host="http://127.0.0.1:$PORT"
