package br.com.zenmeren.afp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** Instancia unica por classe e criacao com argumentos, mesmo com construtor privado. */
class FactoryUtilTest
{
  static final class Servico
  {
    final String nome;

    private Servico()
    {
      this( "padrao" );
    }

    private Servico( String nome )
    {
      this.nome = nome;
    }
  }

  @Test
  void getCompartilhaECreateCriaNova()
  {
    Servico s = FactoryUtil.getFactory().get( Servico.class );
    assertSame( s, FactoryUtil.getFactory().get( Servico.class ) );
    assertEquals( "padrao", s.nome );
    Servico outra = FactoryUtil.getFactory().create( Servico.class, "outro" );
    assertNotSame( s, outra );
    assertEquals( "outro", outra.nome );
  }
}
