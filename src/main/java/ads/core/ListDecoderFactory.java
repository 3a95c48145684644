/*
 * Builds serializers for lists of list items; the config and the version are ignored, so every
 * call returns a new serializer of the same kind.
 */
package ads.core;

import java.util.List;

/** Decoder factory for creating ListItem readers. */
public final class ListDecoderFactory implements ResponseFactory<List<ListItem>> {
  public ListDecoderFactory(ListFactoryConfig params) {
  }

  @Override
  public final Serializer<List<ListItem>> create(int version) {
    return new ListSerializer<>(new ListItem.ListItemParser());
  }
}
