package br.com.zenmeren.nfe.entidade;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.utils.core.domain.base.TransferObject;

/**
 * Conteudo binario guardado no banco (logos, templates .jasper, certificado A1), referenciado pelas
 * colunas arquivo_* dos parametros de empresa e filial.
 */
@Entity
@Table(name = "arquivo")
public class EArquivo extends TransferObject<Long> {

	private static final long serialVersionUID = 1L;

	private byte[] arquivo;

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "seq_arquivo")
	@SequenceGenerator(name = "seq_arquivo", allocationSize = 1, sequenceName = "arquivo_id_arquivo_seq")
	@Column(name = "id_arquivo")
	public Long getId() {
		return (Long) id;
	}

	@Column(name = "arquivo")
	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}
}
