/*
 * Literal leaf operation whose result is the fixed string given at construction.
 */
package net.dorlenix.d3.operation;

import net.dorlenix.parser.util.FilePointer;

public class VString extends Operation {
  private final String s;

  public VString(FilePointer ptr, String s) {
    super(ptr);
    this.s = s;
  }

  @Override
  public String result() {
    return s;
  }
}
