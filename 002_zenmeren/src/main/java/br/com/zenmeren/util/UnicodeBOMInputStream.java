package br.com.zenmeren.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Fluxo que identifica a marca de ordem de bytes (BOM) do inicio do conteudo. Os bytes da marca
 * continuam no fluxo ate {@link #skipBOM()}.
 */
public class UnicodeBOMInputStream extends FilterInputStream
{
  /** Marcas reconhecidas, das mais longas para as mais curtas. */
  public enum BOM
  {
    UTF_32_LE( 0xFF, 0xFE, 0x00, 0x00 ),
    UTF_32_BE( 0x00, 0x00, 0xFE, 0xFF ),
    UTF_8( 0xEF, 0xBB, 0xBF ),
    UTF_16_LE( 0xFF, 0xFE ),
    UTF_16_BE( 0xFE, 0xFF ),
    NONE();

    private final int[] bytes;

    private BOM( int... bytes )
    {
      this.bytes = bytes;
    }

    private boolean casa( int[] inicio, int lidos )
    {
      if ( this.bytes.length > lidos )
        return false;
      for ( int i = 0; i < this.bytes.length; i++ )
        if ( this.bytes[i] != inicio[i] )
          return false;
      return true;
    }
  }

  private final BOM bom;
  private boolean bomPulado;

  public UnicodeBOMInputStream( InputStream in ) throws IOException
  {
    super( new PushbackInputStream( in, 4 ) );
    PushbackInputStream pb = (PushbackInputStream) this.in;
    byte[] lido = new byte[4];
    int n = 0;
    int r;
    while ( n < 4 && ( r = pb.read( lido, n, 4 - n ) ) > 0 )
      n += r;
    int[] inicio = new int[4];
    for ( int i = 0; i < n; i++ )
      inicio[i] = lido[i] & 0xFF;
    BOM achado = BOM.NONE;
    for ( BOM b : BOM.values() )
      if ( b != BOM.NONE && b.casa( inicio, n ) ) {
        achado = b;
        break;
      }
    this.bom = achado;
    if ( n > 0 )
      pb.unread( lido, 0, n );
  }

  /** @return a marca encontrada ({@link BOM#NONE} se nao houver) */
  public BOM getBOM()
  {
    return this.bom;
  }

  /** Retira do fluxo os bytes da marca (uma vez; deve ser chamado antes de qualquer leitura). */
  public UnicodeBOMInputStream skipBOM() throws IOException
  {
    if ( !this.bomPulado ) {
      long restam = this.bom.bytes.length;
      while ( restam > 0 )
        restam -= this.in.skip( restam );
      this.bomPulado = true;
    }
    return this;
  }
}
