#!/bin/sh
# Installs from Debian's packages what the programs and their tests need on this machine:
# Xvfb for the screens, PostgreSQL 15, samba for the PDF share, a Japanese TrueType font,
# a PDF viewer with its desktop entry registered for PDF (desktop-file-utils) and GTK, so Java's
# Desktop.open starts it, and cups-pdf as a printer with the lpr command Java prints through.
set -e
PKGS="xvfb xauth postgresql-15 postgresql-client-15 samba fonts-ipafont-gothic mupdf desktop-file-utils libgtk2.0-0 cups cups-bsd printer-driver-cups-pdf"
missing=""
for p in $PKGS; do
    dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q "ok installed" || missing="$missing $p"
done
[ -z "$missing" ] && exit 0
SUDO=""
[ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -q
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q $missing
