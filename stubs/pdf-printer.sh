#!/usr/bin/env bash
# Stand-in for a printer: a CUPS queue named PDF that writes every job as a PDF file.
# Installs cups, cups-bsd (the JDK spools through /usr/bin/lpr) and printer-driver-cups-pdf
# when missing, starts cupsd and makes PDF the default queue. Run it as root:
#     bash stubs/pdf-printer.sh
# The PDFs land in the job owner's ~/PDF folder (Out in /etc/cups/cups-pdf.conf), so root's jobs
# land in /root/PDF, named <title>-job_<n>.pdf.
set -euo pipefail

need=()
command -v cupsd >/dev/null || need+=(cups)
command -v lpr >/dev/null || need+=(cups-bsd)
[ -f /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd ] || need+=(printer-driver-cups-pdf)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi

if ! lpstat -r 2>/dev/null | grep -q "is running"; then
    mkdir -p /run/cups
    cupsd
    for _ in $(seq 50); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.2; done
fi

lpadmin -p PDF -v cups-pdf:/ -E -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
lpstat -p PDF -d
