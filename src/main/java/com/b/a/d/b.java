/*
 * Lets a JSON reader treat the pending object name as a value. Readers of type f handle this
 * themselves; for any other reader, the cached peek code is rewritten in place, and any other code
 * throws.
 */
package com.b.a.d;

import com.b.a.b.a.f;
import com.b.a.b.r;

import java.io.IOException;

final class b
  extends r
{
  @Override
  public void promoteNameToValue(JsonReader paramJsonReader)
    throws IOException
  {
    if ((paramJsonReader instanceof f))
    {
      ((f)paramJsonReader).promoteNameToValue();
      return;
    }
    int i = paramJsonReader.peeked;
    // A cached 0 is replaced by the result of doPeek before the code is remapped.
    if (i == 0) {
      i = paramJsonReader.doPeek();
    }
    if (i == 13)
    {
      paramJsonReader.peeked = 9;
      return;
    }
    if (i == 12)
    {
      paramJsonReader.peeked = 8;
      return;
    }
    if (i == 14)
    {
      paramJsonReader.peeked = 10;
      return;
    }
    throw new IllegalStateException("Expected a name but was " + paramJsonReader.peek() + "  at line " + paramJsonReader.f() + " column " + paramJsonReader.g());
  }
}
