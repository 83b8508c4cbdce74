#!/usr/bin/env bash
# Diagnostic compile (CI doesn't run it): compiles src/main/java, stubs/ and the given files or folders (default: all of
# src/outside/java) together, Kotlin with kotlinc (Compose plugin) and then Java with javac, and lists every error by file.
# usage: bash diagnose.sh [path ...]        (run `mvn -q compile` once first: it fetches the libraries and makes R)
# Output (in $DIAG_DIR, default target/diagnose): kotlin.log, java.log, and errors.tsv (file<TAB>error count), printed sorted by count.
# At most two runs at a time: two lock slots.
set -uo pipefail
cd "$(dirname "$0")"
until { exec 9>target/.diagnose.lock1; flock -n 9; } || { exec 9>target/.diagnose.lock2; flock -n 9; }; do sleep 2; done
D=${DIAG_DIR:-target/diagnose}; rm -rf "$D"; mkdir -p "$D/kout" "$D/jout"
[ target/classpath.txt -nt pom.xml ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=provided >/dev/null
M=~/.m2/repository; K=$M/org/jetbrains/kotlin
KCP=$K/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$K/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar:$K/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$K/kotlin-reflect/2.2.21/kotlin-reflect-2.2.21.jar:$K/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar
PLUGIN=$K/kotlin-compose-compiler-plugin-embeddable/2.2.21/kotlin-compose-compiler-plugin-embeddable-2.2.21.jar
CP=target/classes-aar:$(cat target/classpath.txt)
# AAR classes only (target/classes also holds this build's own output)
if [ ! target/classes-aar -nt pom.xml ]; then rm -rf target/classes-aar; mkdir -p target/classes-aar; for j in target/aar/x/*/classes.jar target/aar/x/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes-aar; done; fi
if [ $# -eq 0 ]; then set -- src/outside/java; fi
find src/main/java stubs target/generated-sources/r "$@" \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort -u > "$D/sources.txt"
grep '\.kt$' "$D/sources.txt" > "$D/kt.txt"; grep '\.java$' "$D/sources.txt" > "$D/java.txt"
java -Xmx4g -Xss8m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xplugin="$PLUGIN" -cp "$CP" -d "$D/kout" @"$D/kt.txt" @"$D/java.txt" > "$D/kotlin.log" 2>&1; krc=$?
grep -oE '^[^ :]+\.kt:([0-9]+:[0-9]+:)? error' "$D/kotlin.log" | cut -d: -f1 | sort | uniq -c | awk '{print $2"\t"$1}' > "$D/errors.tsv"
if [ $krc -ne 0 ] && [ ! -s "$D/errors.tsv" ]; then   # kotlinc stopped without a file error (a file vanished, out of memory…)
  echo "kotlinc failed (exit $krc) without listing errors: see $D/kotlin.log" >&2; exit 1; fi
if [ ! -s "$D/errors.tsv" ]; then   # javac needs the Kotlin classes
  javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -cp "$D/kout:$CP" -d "$D/jout" @"$D/java.txt" > "$D/java.log" 2>&1
  grep -oE '^[^ :]+\.java:[0-9]+: error' "$D/java.log" | cut -d: -f1 | sort | uniq -c | awk '{print $2"\t"$1}' >> "$D/errors.tsv"
else echo "(Kotlin errors first: javac runs once Kotlin compiles)" > "$D/java.log"; fi
sort -t$'\t' -k2,2nr "$D/errors.tsv"
echo "files with errors: $(wc -l < "$D/errors.tsv"); logs: $D/kotlin.log $D/java.log"
