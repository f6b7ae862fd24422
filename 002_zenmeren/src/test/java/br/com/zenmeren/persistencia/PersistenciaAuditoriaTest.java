package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfecentral.entidade.EAuditoria;
import br.com.zenmeren.nfecentral.entidade.EAuditoria.Acao;
import br.com.zenmeren.nfecentral.persistencia.PAuditoria;

import gov.sefaz.persistencia.Transacao;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * P7: o registro de auditoria e gravado sob o login do usuario, e e por ele que contar e listar
 * filtram.
 */
class PersistenciaAuditoriaTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
	}

	@Test
	void registroDeAuditoriaEContadoEListadoPeloLogin() throws Exception {
		EUsuario usuario = new EUsuario();
		usuario.setLogin("joao");
		usuario.setUsername("Joao da Silva");
		Transacao transacao = new Transacao();
		try {
			PAuditoria pauditoria = new PAuditoria(transacao);
			pauditoria.inserir(new EAuditoria("10.0.0.1", usuario, new Date(), Acao.ENVIO, Acao.ENVIO.getMensagem() + "Lote n. 12"));

			assertEquals(Long.valueOf(1), pauditoria.contar("joao"));
			List<EAuditoria> lista = pauditoria.listarAuditoria("joao", null, null, Acao.ENVIO);
			assertEquals(1, lista.size());
			assertEquals("Envio NFe: Lote n. 12", lista.get(0).getDescricao());
		} finally {
			transacao.closeQuietly();
		}
	}
}
