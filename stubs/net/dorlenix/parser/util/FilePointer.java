// Stand-in for the maker's parser library, which is not to be had: a place in a parsed file.
package net.dorlenix.parser.util;

public class FilePointer {
}
