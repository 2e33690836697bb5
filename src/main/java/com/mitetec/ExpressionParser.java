/*
 * Evaluates boolean condition expressions. tokenize splits a string into operand and operator
 * tokens, the constructor reorders them into postfix with a shunting-yard pass, and evaluate
 * reduces the postfix list with ConditionCombiner to one boolean. Token kind comes from getSize
 * and precedence from getLimit. Operand flags live in the Holder entries of the postfix list;
 * findToken and getPostfix give access to them, and resetFlags clears them.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ExpressionParser {
    /**
     * Order matters: tokenize maps a symbol's position in the concatenated symbol string back to
     * an index in this list, so every symbol must be exactly one character.
     */
    public static final List operators = Arrays.asList(
            new OperatorBase[]{
                new OrOperator(), new SymbolToken(), new AndOperator(), new XorOperator(),
                new PlusSymbol(), new SeparatorItem(), new WildcardOption(), new ClosingParenToken()
            });

    public static final List binaryOperators = Arrays.asList(
            new OperatorBase[]{
                new AndOperator(), new XorOperator()
            });

    public static final List extendedOperators = Arrays.asList(
            new OperatorBase[]{
                new AndOperator(), new XorOperator(), new OrOperator(), new SymbolToken(), new ClosingParenToken()
            });

    /**
     * Maps each lower-cased operator value to its lower-cased symbol, for example "and" to "&". It
     * is filled once, in the static block.
     */
    public static final Map operatorMap = new HashMap(binaryOperators.size()+1);

    public static final List lowerCaseKeys;

    private List tokens=null;
    /**
     * Rebuilt by buildPostfix and shared by evaluate, findToken and resetFlags.
     */
    private final List postfix = new ArrayList(10);

    static {
        for(int i=0; i<binaryOperators.size(); i++) {
            OperatorBase op = (OperatorBase) binaryOperators.get(i);
            operatorMap.put(op.getValue().toString().toLowerCase(), op.getSymbol().toLowerCase());
        }
        lowerCaseKeys = Arrays.asList(new String[]{new AndOperator().getValue().toString().toLowerCase(),
                new XorOperator().getValue().toString().toLowerCase()});
    }

    /**
     * The postfix form is built at once, so an unmatched closing bracket fails here, while a
     * missing operand only fails later in evaluate.
     */
    public ExpressionParser(List tokens) throws Exception {
        this.tokens=tokens;
        buildPostfix();
    }

    /**
     * Sets enabled to false on each Holder in the postfix list and skips other entries; the
     * intermediate values created in evaluate are not affected.
     */
    public final void resetFlags() {
        for(int i=0; i<postfix.size(); i++) {
            Object o = postfix.get(i);
            if(o instanceof Holder)
                ((Holder) o).enabled=false;
        }
    }

    // token kinds: 1 operator, 3 operand, 4 opening bracket, 5 closing bracket
    private void buildPostfix() throws Exception {
        // Example with & at limit 5: tokens a & b give postfix a, b, &. a and b go straight to the
        // output, while & waits on the stack until the final flush.
        LinkedList tmpStack = new LinkedList();
        ValueSlot stackEl = null;

        postfix.clear();

        for (int i = 0; i < tokens.size(); i++) {
            ValueSlot token = (ValueSlot) tokens.get(i);

            switch (token.getSize()) {
                case 3:
                    postfix.add(token);
                    break;
                case 4:
                    tmpStack.addLast(token);
                    break;
                // Moves operators to the output up to the nearest opening bracket, which is then
                // discarded; if none is left, getLast throws NoSuchElementException.
                case 5:
                    stackEl=null;
                    while (!((stackEl = (ValueSlot) tmpStack.getLast()).getSize() == 4)) {
                        tmpStack.removeLast();
                        postfix.add(stackEl);
                    }
                    tmpStack.removeLast();
                    break;
                case 1:
                    stackEl=null;
                    // Entries with an equal or higher limit leave first, so equal operators group
                    // from the left: a & b & c becomes a b & c &.
                    while (tmpStack.size() > 0 &&
                            (stackEl = (ValueSlot) tmpStack.getLast()).getLimit() >= token.getLimit()) {
                        tmpStack.removeLast();
                        postfix.add(stackEl);
                    }
                    tmpStack.addLast(token);
                    break;
                default:
            }
        }

        while (tmpStack.size() > 0) {
            Object o = tmpStack.removeLast();
            // Leftover OrOperator entries are dropped rather than emitted.
            if(o instanceof OrOperator) continue;
            postfix.add(o);
        }
    }

    public final boolean evaluate() throws Exception {

        ConditionCombiner ior = new ConditionCombiner();

        LinkedList stack = new LinkedList();
        for (int i = 0; i < postfix.size(); i++) {
            ValueSlot token = (ValueSlot) postfix.get(i);
            switch (token.getSize()) {
                case 3:
                    stack.addLast(token);
                    break;
                case 1:
                    // The right operand is on top, so it is popped first; fewer than two operands
                    // makes removeLast throw NoSuchElementException.
                    Holder bop2 = (Holder) stack.removeLast();
                    Holder bop1 = (Holder) stack.removeLast();
                    stack.addLast(new ValueWrapper(ior.evaluate(bop1, token, bop2)));
                    break;
                default:
                    break;
            }
        }

        // A well-formed expression leaves exactly one value; an empty postfix list or surplus
        // operands raise AppException.
        if (stack.size() == 1) {
            boolean value = ((Holder) stack.getLast()).enabled;
            return value;
        } else {
            throw new AppException("WRONG HEAP SIZE: " + stack.size() + " in " + this.getClass().getName());
        }
    }


    /**
     * Returns the first postfix entry whose value string equals key exactly, case included, or
     * null if none does.
     */
    public final ValueSlot findToken(String key) throws Exception {
        for(int i=0; i<postfix.size(); i++)
            if(((ValueSlot) postfix.get(i)).getValue().toString().equals(key)) return (ValueSlot) postfix.get(i);
        return null;
    }

    public final String toDebugString() {
        StringBuffer b = new StringBuffer(150);
        b.append(" exit.size: " + postfix.size() + "-> ");
        for (int i = 0; i < postfix.size(); i++) {
            ValueSlot node = (ValueSlot) postfix.get(i);
            b.append(node + ", ");
        }
        return b.toString();
    }

    public final String toString() {
        return postfix.toString();
    }

    /**
     * Each node's value string is followed by one space, so any non-empty result ends with a
     * space.
     */
    public static final String joinNames(List nodes) {        
        String s="";
        for(int i=0; i<nodes.size(); i++) {
            ValueSlot node = (ValueSlot) nodes.get(i);
            s+=(node.getValue().toString()+" ");
        }
        return s;
    }

    /**
     * Same as joinNames, except that operators contribute their symbol, so an AND node adds "& "
     * instead of "AND ".
     */
    public static final String joinSymbols(List nodes) {
        String s="";
        for(int i=0; i<nodes.size(); i++) {
            ValueSlot node = (ValueSlot) nodes.get(i);
            if(node instanceof OperatorBase)
                s+=(((OperatorBase) node).getSymbol()+" ");
            else
                s+=(node.getValue().toString()+" ");
        }
        return s;
    }
    
    /**
     * Splits on spaces and operator symbols. Each operator character in the tokenizer's trimmed
     * delimiter text adds the matching shared operator object before the operand, which is wrapped
     * in a new ValueWrapper. Delimiters left after the last operand are appended at the end.
     */
    public static final List tokenize(List operators, String expression) {
        List tokens = new ArrayList(15);
        StringBuffer ops = new StringBuffer(operators.size()+2);

        for(int i=0; i<operators.size(); i++)
            ops.append(((OperatorBase) operators.get(i)).getSymbol());

        DelimitedTokenizer tokenizer = (new DelimitedTokenizer(expression, " "+ops.toString()));

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextTrimmedToken();
            String delims = tokenizer.delimiterText.trim();
            if (!delims.equals("")) {
                for (int i = 0; i < delims.length(); i++) {
                    int p = -1;
                    // Non-symbol characters, such as inner spaces, give -1 and are skipped.
                    if ((p = ops.indexOf(String.valueOf(delims.charAt(i)))) > -1) {
                        tokens.add(operators.get(p));
                    }
                }
            }
            tokens.add(new ValueWrapper(token));
        }

        String delims = tokenizer.delimiterText.trim();
        if (!delims.equals("")) {
            for (int i = 0; i < delims.length(); i++) {
                int p = -1;
                if ((p = ops.indexOf(String.valueOf(delims.charAt(i)))) > -1) {
                    tokens.add(operators.get(p));
                }
            }
        }
        return tokens;
    }    

    public static final List tokenizeDefault(String expression) {
        return tokenize(operators, expression);
    }

    /**
     * Returns the live list, so changes to it affect evaluate.
     */
    public final List getPostfix() { return postfix; }
}
