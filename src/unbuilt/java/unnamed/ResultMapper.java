/*
 * Maps a Request to its source future, transformed by a kind-2 RequestAction.
 */
package unnamed;

public final class ResultMapper implements Mapper {

    @Override
    public final FutureResult apply(Object input) {
        Request request = (Request)input;
        return FutureChains.transform(request.getSource(), new RequestAction(request, (byte)2), ConstantInstance.INSTANCE);
    }
}
