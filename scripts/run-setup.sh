#!/bin/sh
# Prepares the working directory the programs start in (default run/ in the repository; the
# first argument names another): fonts/NotoSansMonoCJKjp-VF.ttf, the font the PDF writers embed,
# as a link to Debian's IPA Gothic TrueType font (fonts-ipafont-gothic); image/ with blank
# placeholder logos; and, when there is none yet, gyoumu.ini written through the program's own
# IniRead (scripts/RunIni.java) naming the database on GYOM_PGPORT (default 5432), the samba share
# of scripts/smb-start.sh with its user (GYOM_SMBUSER/GYOM_SMBPASS) and the placeholder logos.
# Build first (mvn -q -DskipTests package). Settings are changed later on the admin menu's
# terminal settings (Gyom9001), which rewrites gyoumu.ini.
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
DIR=$(mkdir -p "${1:-$top/run}" && cd "${1:-$top/run}" && pwd)
PORT=${GYOM_PGPORT:-5432}
HOST=localhost
[ "$PORT" = 5432 ] || HOST=localhost:$PORT
mkdir -p "$DIR/fonts" "$DIR/image"
ln -sf /usr/share/fonts/opentype/ipafont-gothic/ipag.ttf "$DIR/fonts/NotoSansMonoCJKjp-VF.ttf"
cp "$top"/scripts/image/*.png "$DIR/image/"
if [ ! -f "$DIR/gyoumu.ini" ]; then
    java -cp "$top/target/classes" "$top/scripts/RunIni.java" "$DIR" "$HOST" \
        "${GYOM_SMBUSER:-gyom}" "${GYOM_SMBPASS:-smbpass}"
fi
echo "working directory $DIR is ready"
