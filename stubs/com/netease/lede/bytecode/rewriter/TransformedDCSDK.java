// Stands in for the host's marker for methods that its bytecode rewriter has instrumented.
package com.netease.lede.bytecode.rewriter;

public @interface TransformedDCSDK {
}
