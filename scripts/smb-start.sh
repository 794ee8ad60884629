#!/bin/sh
# Starts Debian's samba (smbd) on 127.0.0.1:445 with the share "gyom" that the PDF reports go to:
# folders pdf1..pdf5 in /var/tmp/gyom-smb/share (GYOM_SMBDIR changes it), read and written by the
# samba user GYOM_SMBUSER (default gyom) with password GYOM_SMBPASS (default smbpass), the values
# gyoumu.ini's SMBUSER and SMBPASS hold (scripts/run-setup.sh and the tests write them).
# The PDF paths in gyoumu.ini are then //127.0.0.1/gyom/pdf1 .. //127.0.0.1/gyom/pdf5.
# Needs root (port 445, the share's unix user).
set -e
SMBUSER=${GYOM_SMBUSER:-gyom}
SMBPASS=${GYOM_SMBPASS:-smbpass}
SHARE=${GYOM_SMBDIR:-/var/tmp/gyom-smb/share}
CONF=/var/tmp/gyom-smb/conf
mkdir -p "$CONF/private" "$CONF/lock" "$CONF/state" "$CONF/cache" "$CONF/pid" "$CONF/log"

id "$SMBUSER" >/dev/null 2>&1 || useradd --system --no-create-home --shell /usr/sbin/nologin "$SMBUSER"
for n in 1 2 3 4 5; do mkdir -p "$SHARE/pdf$n"; done
chown -R "$SMBUSER" "$SHARE"

cat > "$CONF/smb.conf" <<EOF
[global]
    server role = standalone server
    interfaces = lo
    bind interfaces only = yes
    smb ports = 445
    disable netbios = yes
    map to guest = never
    passdb backend = tdbsam:$CONF/private/passdb.tdb
    private dir = $CONF/private
    lock directory = $CONF/lock
    state directory = $CONF/state
    cache directory = $CONF/cache
    pid directory = $CONF/pid
    ncalrpc dir = $CONF/lock/ncalrpc
    log file = $CONF/log/log.%m
    load printers = no
    printcap name = /dev/null
    disable spoolss = yes
    server min protocol = SMB2_02
[gyom]
    path = $SHARE
    valid users = $SMBUSER
    read only = no
    force user = $SMBUSER
EOF

printf '%s\n%s\n' "$SMBPASS" "$SMBPASS" | smbpasswd -c "$CONF/smb.conf" -s -a "$SMBUSER" >/dev/null
if [ -f "$CONF/pid/smbd.pid" ] && kill -0 "$(cat "$CONF/pid/smbd.pid")" 2>/dev/null; then
    kill -HUP "$(cat "$CONF/pid/smbd.pid")"
else
    smbd -D -s "$CONF/smb.conf"
fi
for i in $(seq 50); do
    ss -ltn | grep -q '127.0.0.1:445 ' && break
    sleep 0.2
done
echo "samba is serving //127.0.0.1/gyom (pdf1..pdf5) for user $SMBUSER"
