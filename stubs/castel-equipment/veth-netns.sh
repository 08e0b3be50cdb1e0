#!/bin/sh
# Network for running the program (or CastelFinder.main) against the stand-in equipment without any
# packet reaching a real network: a veth pair castel0 <-> castel1, castel1 (10.213.77.2/24) in the
# network namespace castel-eq for the stand-in, castel0 (10.213.77.1/24) in the namespace castel-pc
# for the program, or in the current namespace with "up local" (the program's tests). In each
# namespace the veth is the default route, so broadcasts stay on it too. Needs root.
#   veth-netns.sh up [local]    make them
#   veth-netns.sh down          remove them
set -e
case "$1" in
up)
	ip netns add castel-eq
	ip link add castel0 type veth peer name castel1 netns castel-eq
	ip -n castel-eq link set lo up
	ip -n castel-eq addr add 10.213.77.2/24 brd + dev castel1
	ip -n castel-eq link set castel1 up
	ip -n castel-eq route add default dev castel1
	if [ "$2" = local ]; then
		ip addr add 10.213.77.1/24 brd + dev castel0
		ip link set castel0 up
	else
		ip netns add castel-pc
		ip link set castel0 netns castel-pc
		ip -n castel-pc link set lo up
		ip -n castel-pc addr add 10.213.77.1/24 brd + dev castel0
		ip -n castel-pc link set castel0 up
		ip -n castel-pc route add default dev castel0
	fi
	;;
down)
	ip netns del castel-eq 2>/dev/null || true
	ip netns del castel-pc 2>/dev/null || true
	ip link del castel0 2>/dev/null || true
	;;
*)
	echo "usage: $0 up [local] | down" >&2
	exit 1
	;;
esac
