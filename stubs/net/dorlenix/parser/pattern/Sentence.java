// Stand-in for the maker's parser library, which is not to be had: the base of a parsed node.
package net.dorlenix.parser.pattern;

import net.dorlenix.parser.util.FilePointer;

public abstract class Sentence {
  protected final FilePointer ptr;

  public Sentence(FilePointer ptr) {
    this.ptr = ptr;
  }
}
