#!/bin/sh
# Starts PostgreSQL 15 on 127.0.0.1:5432 as a non-root user, creates role "user" (password
# "pass") and database gyom, the values IniRead and GyomCommon use when there is no gyoumu.ini,
# and loads src/main/resources/schema.sql into a new database.
# GYOM_PGPORT sets the port (default 5432), GYOM_PGDATA the data folder (default
# /var/tmp/gyom/pgdata-PORT). With --fresh, the database is dropped first and made anew from the
# schema.
set -e
PGBIN=/usr/lib/postgresql/15/bin
PORT=${GYOM_PGPORT:-5432}
PGDATA=${GYOM_PGDATA:-/var/tmp/gyom/pgdata-$PORT}
top=$(cd "$(dirname "$0")/.." && pwd)

as_pg() {
    if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

mkdir -p "$PGDATA"
[ "$(id -u)" = 0 ] && chown -R postgres "$(dirname "$PGDATA")"
if [ ! -f "$PGDATA/PG_VERSION" ]; then
    as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres -A trust -E UTF8 --no-locale >/dev/null
    echo "host all all 127.0.0.1/32 md5" >> "$PGDATA/pg_hba.conf"
fi
if ! as_pg "$PGBIN/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w \
        -o "-c listen_addresses=127.0.0.1 -c port=$PORT -k /tmp" start >/dev/null
fi

psql_pg() { as_pg psql -h /tmp -p $PORT -U postgres -v ON_ERROR_STOP=1 -qtA "$@"; }
if [ -z "$(psql_pg -c "SELECT 1 FROM pg_roles WHERE rolname = 'user'")" ]; then
    psql_pg -c "CREATE ROLE \"user\" LOGIN PASSWORD 'pass'"
fi
if [ "$1" = "--fresh" ]; then
    psql_pg -c "DROP DATABASE IF EXISTS gyom"
fi
if [ -z "$(psql_pg -c "SELECT 1 FROM pg_database WHERE datname = 'gyom'")" ]; then
    psql_pg -c "CREATE DATABASE gyom OWNER \"user\" ENCODING 'UTF8' TEMPLATE template0"
    PGPASSWORD=pass psql -h 127.0.0.1 -p $PORT -U user -d gyom -v ON_ERROR_STOP=1 -q -1 \
        -f "$top/src/main/resources/schema.sql"
fi
echo "PostgreSQL is running on 127.0.0.1:$PORT, database gyom"
