/*
 * One class serves several unrelated roles, chosen by kind and by what the shared value field
 * holds: creating objects from a Class or a no-arg Constructor, collecting symbol ranges over a
 * StateNetwork grammar, building normalised text in a StringBuilder as a node visitor, caching
 * merged values in a two-level LinkedHashMap, and evaluating an XPath expression against an
 * ElementList. Each method casts value to the type its role needs, so value must be set to match
 * the method that is called. The int-only constructor leaves value null unless kind is 7, and the
 * Options constructor fixes kind 6 with an IndexMap.
 */
package com.github.ralmelia.spider.merge;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.slf4j.LoggerFactory;

import com.google.gson.internal.UnsafeAllocator;

public final class MultiTypeHandler implements Producer, NodeVisitor {
    /**
     * Read only by produce: 0 allocates from a Class, and any other value invokes a Constructor.
     */
    public final int kind;
    /**
     * Public and non-final, so it can be assigned after construction; its runtime type decides
     * which methods can work.
     */
    public Object value;

    // Gathers into accum everything reachable from rule under node; stack keeps visits from repeating.
    public void collectNodes(Rule rule, Value node, IntRangeSet accum, HashSet stack, BitSet activeGroups) {
        // A Visit of (rule, 0, node) that is already in stack means this pair was entered before,
        // so the call adds nothing; this stops cycles through recursive rules. Entries are never
        // removed, so each pair is handled at most once per stack.
        if (stack.add(new Visit(rule, 0, node))) {
            // With no rule, a null node adds the sentinel -2 and an empty node adds -1.
            if (rule == null) {
                if (node == null) {
                    accum.add(-2);
                    return;
                } else if (node.isEmpty()) {
                    accum.add(-1);
                    return;
                }
            }
            StateNetwork table = (StateNetwork) this.value;
            // A Group over a non-empty node other than Value.EMPTY skips its own children and
            // instead continues from the rule indexed by each node.get(i), using node.parentAt(i),
            // and then returns.
            if (rule instanceof Group) {
                if (node == null) {
                    accum.add(-2);
                    return;
                }
                if (node.isEmpty()) {
                    accum.add(-1);
                    return;
                } else if (node != Value.EMPTY) {
                    // The group's bit is cleared while descending so that links into this rule are
                    // followed again below it. The finally block restores the bit only if it was
                    // set on entry, even when recursion throws.
                    boolean isGroupActive = activeGroups.get(rule.id);
                    activeGroups.clear(rule.id);
                    try {
                        for (int i = 0; i < node.size(); i++) {
                            collectNodes((Rule) table.rules.get(node.get(i)), node.parentAt(i), accum, stack, activeGroups);
                        }
                        return;
                    } finally {
                        if (isGroupActive) {
                            activeGroups.set(rule.id);
                        }
                    }
                }
            }
            // Each child part contributes in turn: a Link recurses under a scope entered at its
            // ref index, a Wrapper or epsilon part recurses with the same node, a Marker adds
            // every symbol 1..count, and any other part adds its own ranges.
            int length = rule.children.size();
            for (int i = 0; i < length; i++) {
                Part part = rule.child(i);
                if (part.getClass() == Link.class) {
                    Link link = (Link) part;
                    // A link is skipped while its rule's bit is set; setting the bit for the
                    // length of the recursion and clearing it in finally keeps descent through the
                    // same linked rule from repeating endlessly.
                    if (!activeGroups.get(link.rule.id)) {
                        Scope resultScope = Scope.enter(node, link.ref.index);
                        try {
                            activeGroups.set(link.rule.id);
                            collectNodes(part.rule, resultScope, accum, stack, activeGroups);
                        } finally {
                            activeGroups.clear(link.rule.id);
                        }
                    }
                } else if (part instanceof Wrapper) {
                    collectNodes(part.rule, node, accum, stack, activeGroups);
                } else if (part.isEpsilon()) {
                    collectNodes(part.rule, node, accum, stack, activeGroups);
                } else if (part.getClass() == Marker.class) {
                    int count = table.count;
                    IntRangeSet range = new IntRangeSet();
                    range.addRange(1, count);
                    accum.addAll(range);
                } else {
                    IntRangeSet symbols = part.ranges();
                    if (symbols != null) {
                        // A Filter's ranges are inverted, so accum gets every symbol in 1..count
                        // that symbols does not cover.
                        if (part instanceof Filter) {
                            IntRangeSet allowed = new IntRangeSet();
                            allowed.addRange(1, table.count);
                            if (allowed.isEmpty()) {
                                symbols = null;
                            } else {
                                // Everything in 1..count that symbols does not cover
                                IntRangeSet complement;
                                if (symbols.isEmpty()) {
                                    complement = new IntRangeSet(allowed);
                                } else if (allowed.isEmpty()) {
                                    complement = new IntRangeSet();
                                } else {
                                    complement = new IntRangeSet(allowed);
                                    if (!symbols.isEmpty()) {
                                        // Two indexes advance together as in a merge. For example,
                                        // kept [1,10] and cut [4,6] give before [1,3] and after
                                        // [7,10]: before replaces the kept slot, after is inserted
                                        // next, keepIndex moves onto it, and removeIndex moves to
                                        // the next cut.
                                        int keepIndex = 0;
                                        int removeIndex = 0;
                                        while (keepIndex < complement.ranges.size()) {
                                            ArrayList removed = symbols.ranges;
                                            if (removeIndex >= removed.size()) {
                                                break;
                                            }
                                            IntPair kept = (IntPair) complement.ranges.get(keepIndex);
                                            IntPair cut = (IntPair) removed.get(removeIndex);
                                            // A cut lying wholly below the kept range is used up;
                                            // one lying wholly above means the kept range is
                                            // final.
                                            if (cut.second < kept.first) {
                                                removeIndex++;
                                                continue;
                                            }
                                            if (cut.first > kept.second) {
                                                keepIndex++;
                                                continue;
                                            }
                                            IntPair before = cut.first > kept.first ? new IntPair(kept.first, cut.first - 1) : null;
                                            IntPair after = cut.second < kept.second ? new IntPair(cut.second + 1, kept.second) : null;
                                            if (before != null) {
                                                // When only the left part remains, the cut reaches
                                                // past this kept range and may cut the next one too,
                                                // so removeIndex does not advance.
                                                if (after == null) {
                                                    complement.ranges.set(keepIndex, before);
                                                    keepIndex++;
                                                    continue;
                                                }
                                                complement.ranges.set(keepIndex, before);
                                                keepIndex++;
                                                complement.ranges.add(keepIndex, after);
                                            } else {
                                                // A cut covering the whole kept range removes it;
                                                // keepIndex stays put so the next range slides into
                                                // this slot and is tested against the same cut.
                                                if (after == null) {
                                                    complement.ranges.remove(keepIndex);
                                                    continue;
                                                }
                                                // Only the right part survives, and keepIndex stays
                                                // on it; the cut ended inside it, so the next cut is
                                                // tested against this remainder.
                                                complement.ranges.set(keepIndex, after);
                                            }
                                            removeIndex++;
                                        }
                                    }
                                }
                                symbols = complement;
                            }
                        }
                        accum.addAll(symbols);
                    }
                }
            }
        }
    }

    @Override
    public void appendSeparator(Node node, int depth) {
        // After an inline element followed by text or by a non-block element, one space is
        // appended unless the buffer already ends in whitespace, so adjacent inline content does
        // not run together; value must be a StringBuilder.
        if (node instanceof HtmlElement) {
            HtmlElement el = (HtmlElement) node;
            Node next = el.nextSibling();
            if (el.tag.inline && (next instanceof TextNode || next instanceof HtmlElement && !((HtmlElement) next).tag.block)) {
                StringBuilder accum = (StringBuilder) this.value;
                if (!TextNode.isLastCharWhitespace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }

    @Override
    public void appendNode(Node node, int i) {
        StringBuilder sb = (StringBuilder) this.value;
        // Text under a whitespace-preserving parent, or in a DataNode, is copied verbatim. Other
        // text is normalised, and appendNormalised is told whether the buffer already ends in
        // whitespace.
        if (node instanceof TextNode) {
            TextNode textNode = (TextNode) node;
            String text = textNode.text();
            if (HtmlElement.preserveWhitespace(textNode.parentNode) || (textNode instanceof DataNode)) {
                sb.append(text);
            } else {
                StringUtil.appendNormalised(sb, text, TextNode.isLastCharWhitespace(sb));
            }
        } else if (node instanceof HtmlElement) {
            HtmlElement element = (HtmlElement) node;
            // An inline element, or one whose name matches the decoded string, gets a leading
            // space only if the buffer is non-empty and does not already end in whitespace.
            if (sb.length() > 0 && (element.tag.inline || element.nameIs(StringDecoder2.decode(""))) && !TextNode.isLastCharWhitespace(sb)) {
                sb.append(' ');
            }
        }
    }

    @Override
    public Object produce() {
        // kind 0 creates an instance of the Class through Gson's UnsafeAllocator, which skips
        // constructors, and wraps any failure with the type in the message. Other kinds invoke the
        // stored Constructor with a null argument array, which means no arguments.
        switch (this.kind) {
            case 0:
                Class type = (Class) this.value;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type);
                } catch (Exception e) {
                    throw new RuntimeException(StringDecoder2.decode("") + type + StringDecoder2.decode(""), e);
                }
            default:
                String describe = StringDecoder2.decode("");
                String concat = StringDecoder2.decode("");
                Constructor constructor = (Constructor) this.value;
                try {
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException(concat + Reflections.describe(constructor) + describe, e);
                } catch (IllegalAccessException e) {
                    ReflectionSupport support = Reflections.SUPPORT;
                    throw new RuntimeException(StringDecoder2.decode(""), e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is passed as the cause, not the reflective
                    // wrapper.
                    throw new RuntimeException(concat + Reflections.describe(constructor) + describe, e.getCause());
                }
        }
    }

    /**
     * Stores kind and value unchanged; the caller must pass a value that matches the intended
     * role.
     */
    public MultiTypeHandler(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    // Two-level cache keyed by a pair of values
    public Object get(Value first, Value second) {
        // Returns null both when first has no inner map and when the inner map holds nothing for
        // second.
        Map map = (Map) ((LinkedHashMap) value).get(first);
        if (map == null) {
            return null;
        }
        return map.get(second);
    }

    /**
     * The inner map for first is made on first use; putting the same pair again replaces the
     * merged value.
     */
    public void put(Value first, Value second, Value merged) {
        LinkedHashMap cache = (LinkedHashMap) this.value;
        Map map = (Map) cache.get(first);
        if (map == null) {
            map = new LinkedHashMap<>();
            cache.put(first, map);
        } else {
            map.get(second);
        }
        map.put(second, merged);
    }

    // Parses the expression and evaluates it against the stored elements
    public LinkedList evaluate(String xpath) {
        // Text is lexed, buffered and parsed into an EvalNode tree, which is evaluated against
        // value as an ElementList. Any exception on the way is rethrown as XpathSyntaxException
        // carrying the root cause's message.
        LinkedList list = new LinkedList<>();
        try {
            SourceText input = TextInputs.of(xpath);
            GrammarLexer lexer = new GrammarLexer(input);
            lexer.interpreter = new TokenizerSimulator(lexer, GrammarLexer.table, GrammarLexer.decisions, GrammarLexer.sharedCache);
            TokenBuffer tokens = new TokenBuffer();
            tokens.tokens = new ArrayList<>(100);
            tokens.position = -1;
            tokens.source = lexer;
            XpathSyntaxParser parser = new XpathSyntaxParser(tokens);
            parser.interpreter = new ParserSimulator(parser, XpathSyntaxParser.table, XpathSyntaxParser.decisions, XpathSyntaxParser.sharedCache);
            parser.errorStrategy = new BailStrategy();
            EvalNode tree = parser.parseMain();
            ElementList root = (ElementList) this.value;
            EvalContext evaluator = new EvalContext();
            evaluator.logger = LoggerFactory.getLogger(EvalContext.class);
            // evaluator.current is the root frame, and a second frame over the same elements, with
            // the root as its parent, is the first entry on the frame stack.
            Stack scopes = evaluator.frames = new Stack<>();
            Frame rootScope = evaluator.current = new Frame(root);
            Frame current = new Frame(root);
            current.parent = rootScope;
            scopes.push(current);
            DynamicValue result = (DynamicValue) tree.evaluate(evaluator);
            // A null result still gives a one-item list holding an empty-string node.
            if (result == null) {
                list.add(XpathNode.create(""));
                return list;
            }
            Serializable serializable = result.value;
            // The result becomes nodes by its runtime type: one node per element or string, a
            // single node for scalars, and asString for any other type.
            if (serializable instanceof ElementList) {
                Iterator iterator = ((ElementList) serializable).iterator();
                while (iterator.hasNext()) {
                    list.add(XpathNode.create((HtmlElement) iterator.next()));
                }
                return list;
            }
            if (serializable instanceof List) {
                for (String item : (List<String>) (List) serializable) {
                    list.add(XpathNode.create(item));
                }
                return list;
            }
            if (serializable instanceof String) {
                list.add(XpathNode.create(result.asString()));
                return list;
            }
            if (serializable instanceof Number) {
                Class valueClass;
                if (serializable == null) {
                    valueClass = Object.class;
                } else {
                    valueClass = serializable.getClass();
                }
                // The concrete class decides the numeric form: Integer 3 becomes asLong 3, while
                // Double 2.5, Short or BigDecimal go through asDouble.
                if (!valueClass.isAssignableFrom(Long.class) && !valueClass.isAssignableFrom(Integer.class)) {
                    list.add(XpathNode.create(result.asDouble()));
                } else {
                    list.add(XpathNode.create(result.asLong()));
                }
                return list;
            }
            if (serializable instanceof Boolean) {
                list.add(XpathNode.create(result.asBoolean()));
                return list;
            }
            if (serializable instanceof Date) {
                list.add(XpathNode.create(result.asDate()));
                return list;
            }
            list.add(XpathNode.create(result.asString()));
            return list;
        } catch (Exception e) {
            String prefix = StringDecoder2.decode("");
            String message = prefix + ExceptionHelper.rootMessage(e);
            throw new XpathSyntaxException(message, e);
        }
    }

    public MultiTypeHandler(int i) {
        this.kind = i;
        // Only kind 7 gets a fresh HashMap; any other kind leaves value null until it is assigned.
        switch (i) {
            case 7:
                this.value = new HashMap<>();
                return;
            default:
                return;
        }
    }

    public MultiTypeHandler(Options options) {
        // Fixed kind 6 backed by a new IndexMap(0).
        this.kind = 6;
        this.value = new IndexMap(0);
    }
}
