#!/usr/bin/env bash
# The stand-in devices' network (idempotent: "up" and "down" may run any number of times).
# A network namespace joined to this machine by a veth pair: this machine's end holds 10.208.0.1/24,
# the namespace's end one address per stand-in device (10.208.0.2, 10.208.0.3). The Dante group
# that runs and tests use (239.208.0.123) is routed to this machine's end, and inside the namespace
# all multicast goes to its end, so that neither a scan broadcast (10.208.0.255) nor the group
# ever leaves this machine. Needs root and iproute2.
#   stubs/standin-net.sh up | down | exec <command...>
set -eu
NS=matrixa8-standin
HOST_IF=ma8-host
NS_IF=ma8-dev
GROUP=239.208.0.123

up() {
  ip netns list | grep -qw "$NS" || ip netns add "$NS"
  if ! ip link show "$HOST_IF" >/dev/null 2>&1; then
    ip link add "$HOST_IF" type veth peer name "$NS_IF"
    ip link set "$NS_IF" netns "$NS"
  fi
  ip addr replace 10.208.0.1/24 brd + dev "$HOST_IF"
  ip link set "$HOST_IF" up
  ip netns exec "$NS" ip link set lo up
  ip netns exec "$NS" ip addr replace 10.208.0.2/24 brd + dev "$NS_IF"
  ip netns exec "$NS" ip addr replace 10.208.0.3/24 brd + dev "$NS_IF"
  ip netns exec "$NS" ip link set "$NS_IF" up
  ip netns exec "$NS" ip route replace 224.0.0.0/4 dev "$NS_IF"
  ip route replace "$GROUP/32" dev "$HOST_IF"
}

down() {
  ip route del "$GROUP/32" dev "$HOST_IF" 2>/dev/null || true
  ip link del "$HOST_IF" 2>/dev/null || true
  ip netns del "$NS" 2>/dev/null || true
}

case "${1:-}" in
  up) up ;;
  down) down ;;
  exec) shift; exec ip netns exec "$NS" "$@" ;;
  *) echo "usage: $0 up | down | exec <command...>" >&2; exit 2 ;;
esac
