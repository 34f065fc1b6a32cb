package com.cynolor.keyboardkit.spans;

/**
 * Listens to [PatternType] being parsed
 */
public interface SpanListener {

    boolean isActive();
 
    boolean isFinished();
 
    /**
     * SpanParser calls this once per matched marker, after its span is applied.
     */
    void onSpanParsed(PatternType type);
    
}
