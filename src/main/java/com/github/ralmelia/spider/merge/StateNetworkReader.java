package com.github.ralmelia.spider.merge;

/**
 * Reads a serialized state network, one char per number, each list led by its length: the highest symbol; the states,
 * each as 1 (a rule's end) or 0, then its rule; the decision states' numbers; the edges, each as source, kind, target
 * and two numbers a and b stored plus one. Kinds: 0 reads nothing, 1 reads a symbol in a..b, 2 calls the target's
 * rule and comes back to state a, 3 is a predicate, 4 reads any symbol, 5 any symbol outside a..b.
 * No data gives an empty network.
 */
public final class StateNetworkReader {

    public StateNetwork deserialize(char[] data) {
        StateNetwork network = new StateNetwork();
        if (data.length == 0) {
            return network;
        }
        int p = 0;
        network.count = data[p++];
        for (int i = 0, n = data[p++]; i < n; i++, p += 2) {
            network.rules.add(data[p] == 1 ? new Group(i, data[p + 1]) : new Rule(i, data[p + 1]));
        }
        for (int i = 0, n = data[p++]; i < n; i++) {
            network.decisionStates.add(network.rules.get(data[p++]));
        }
        for (int i = 0, n = data[p++]; i < n; i++, p += 5) {
            Rule target = (Rule) network.rules.get(data[p + 2]);
            int a = data[p + 3] - 1;
            IntRangeSet set = new IntRangeSet();
            set.addRange(a, data[p + 4] - 1);
            Part part;
            switch (data[p + 1]) {
                case 1:
                    part = new Part(target, set);
                    break;
                case 2:
                    part = new Link(target, (Rule) network.rules.get(a));
                    break;
                case 3:
                    part = new Wrapper(target);
                    break;
                case 4:
                    part = new Marker(target);
                    break;
                case 5:
                    part = new Filter(target, set);
                    break;
                default:
                    part = new Part(target, null);
            }
            ((Rule) network.rules.get(data[p])).children.add(part);
        }
        return network;
    }
}
