#!/usr/bin/env bash
# The start: builds if needed, then runs the app under Robolectric from its launcher against the
# backend stand-in (started inside the run), taking a user's actions from standard input
# (tap TEXT|#id [xN], type #id TEXT, back, scroll #id [up], wait MS, open URL, push TITLE [URL],
# restart, quit; README.md tells each). Screens go to target/screens.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath \
  -Dmdep.includeScope=test -Dmdep.excludeTypes=aar -Dmdep.outputFile=target/test-cp.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -XX:TieredStopAtLevel=1 \
  -cp "target/test-classes:target/classes:target/aar-classes:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore com.brateren.qiangfenedu.start.StartHarness
