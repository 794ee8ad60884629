#!/bin/sh
# Starts GreenMail (com.icegreen:greenmail-standalone from Maven Central, fetched with Maven's
# dependency plugin) as the mail server the report lists mail through: SMTP with AUTH on
# 127.0.0.1:587 and IMAP on 127.0.0.1:3143, where each recipient reads its mail with its address
# as login and password. The sending account is GYOM_MAILUSER (default gyom) with password
# GYOM_MAILPASS (default mailpass); the conditions master (Gyom5Z10) names this server, port and
# account. GreenMail offers no STARTTLS, so the program's STARTTLS (enabled, not required) stays
# off. The server keeps its mail in memory; it runs until its process is ended
# (kill $(cat /var/tmp/gyom-mail/greenmail.pid)). Needs root (port 587).
set -e
VERSION=2.1.13
DIR=/var/tmp/gyom-mail
JAR=$DIR/greenmail-standalone-$VERSION.jar
MAILUSER=${GYOM_MAILUSER:-gyom}
MAILPASS=${GYOM_MAILPASS:-mailpass}
mkdir -p "$DIR"

if [ -f "$DIR/greenmail.pid" ] && kill -0 "$(cat "$DIR/greenmail.pid")" 2>/dev/null; then
    echo "GreenMail is running: SMTP 127.0.0.1:587, IMAP 127.0.0.1:3143"
    exit 0
fi
if [ ! -f "$JAR" ]; then
    mvn -q -B org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
        -Dartifact=com.icegreen:greenmail-standalone:$VERSION -DoutputDirectory="$DIR"
fi
setsid java -Dgreenmail.smtp.port=587 -Dgreenmail.setup.test.imap -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.api.port=3080 \
    -Dgreenmail.users="$MAILUSER:$MAILPASS@127.0.0.1" -jar "$JAR" >"$DIR/greenmail.log" 2>&1 </dev/null &
echo $! > "$DIR/greenmail.pid"
for i in $(seq 100); do
    ss -ltn | grep -q ':587 ' && ss -ltn | grep -q ':3143 ' && break
    sleep 0.2
done
echo "GreenMail is running: SMTP 127.0.0.1:587, IMAP 127.0.0.1:3143"
