/*
 * Base for parsed expressions that evaluate to a string, where printing an operation evaluates it.
 */
package net.dorlenix.d3.operation;

import net.dorlenix.parser.pattern.Sentence;
import net.dorlenix.parser.util.FilePointer;

public abstract class Operation extends Sentence {
  public Operation(FilePointer ptr) {
    super(ptr);
  }

  @Override
  public String toString() {
    return result();
  }

  public abstract String result();
}
