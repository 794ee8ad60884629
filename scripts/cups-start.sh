#!/bin/sh
# Starts the CUPS scheduler (cupsd) and adds Debian's cups-pdf as the default printer "PDF", the
# printer the report lists print to (their print dialog offers it). cups-pdf writes each job as a
# PDF into the printing user's ~/PDF folder (/etc/cups/cups-pdf.conf). Needs root.
set -e
if ! LC_ALL=C lpstat -r 2>/dev/null | grep -q 'scheduler is running'; then
    cupsd
    for i in $(seq 50); do
        LC_ALL=C lpstat -r 2>/dev/null | grep -q 'scheduler is running' && break
        sleep 0.2
    done
fi
lpstat -p PDF >/dev/null 2>&1 || lpadmin -p PDF -E -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
echo "CUPS is running, default printer PDF (cups-pdf)"
