/*
 * Immutable holder for elliptic-curve parameters: a curve spec, a point, an encoding and a boxed
 * Integer cofactor. The overridden getters return the stored curve spec, encoding and cofactor,
 * while the point is read only through its public field.
 */
package unnamed;

import java.security.spec.ECPoint;

public final class EcCurveParams extends ComponentOwner {
  public final EcCurveSpec params;
  public final ECPoint point;
  public final EncodedBytes format;
  public final Integer cofactor;

  public EcCurveParams(EcCurveSpec params, ECPoint point, EncodedBytes format, Integer cofactor) {
    this.params = params;
    this.point = point;
    this.format = format;
    this.cofactor = cofactor;
  }

  @Override
  public final Integer getCofactor() {
    return this.cofactor;
  }

  @Override
  public final CurveSpec getCurve() {
    return this.params;
  }

  @Override
  public final EncodedBytes getEncoding() {
    return this.format;
  }
}
