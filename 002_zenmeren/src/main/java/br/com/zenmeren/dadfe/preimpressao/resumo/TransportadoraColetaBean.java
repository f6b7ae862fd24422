package br.com.zenmeren.dadfe.preimpressao.resumo;

/**
 * Parte do objeto de pre-impressao; nenhum membro e usado no codigo.
 */
public class TransportadoraColetaBean {
}
